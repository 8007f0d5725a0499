/*
 * Declares the single factory call a dialog kind implements, receiving the request context, host
 * activity, reward ids and rewards, a result callback and string extras.
 */
package app.miniapp.core.dialog.factory.base;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import app.miniapp.core.dialog.DialogContext;

/** Makes one kind of dialog. */
public abstract class BaseDialogFactory {
    /**
     * May return null when this factory makes no dialog for the request.
     */
    @Nullable
    public abstract Dialog createDialog(DialogContext context, Activity activity, Set<Integer> rewardIds,
                                        LinkedHashMap<Integer, String> rewards, DialogResultCallback callback,
                                        HashMap<String, String> extras);
}
