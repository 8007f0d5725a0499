/*
 * Both outcomes hand back the rewards map, keyed by int with string values.
 */
package app.miniapp.core.dialog.factory.base;

import java.util.LinkedHashMap;

/** Hears how a dialog ended, with its rewards. */
public interface DialogResultCallback {
    void onSuccess(LinkedHashMap<Integer, String> rewards);

    void onFailure(LinkedHashMap<Integer, String> rewards);
}
