/*
 * Records which request ids have been aborted, keyed by id in a sparse array that is read back by
 * isAborted.
 */
package app.miniapp.core;

import android.util.SparseArray;

public final class AbortRequestHolder {
  public final SparseArray<Boolean> flags = new SparseArray<>();

  public final boolean isAborted(int requestId) {
    Boolean aborted = this.flags.get(requestId);
    return aborted != null && aborted;
  }

  public final void markAborted(int requestId) {
    // A repeat abort for the same id is only logged, and the stored true flag is left as it is.
    if (this.flags.get(requestId) != null) {
      CoreLogger.log("AbortRequestHolder", "multi cancel");
    } else {
      this.flags.put(requestId, true);
    }
  }
}
