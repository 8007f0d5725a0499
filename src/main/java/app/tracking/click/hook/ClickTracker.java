/*
 * Logs clicks, checked changes, dialog clicks and touches at debug level under one tag, naming
 * views by their resource entry name where it can.
 */
package app.tracking.click.hook;

import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The click-tracking hook the app's listeners call: it logs what it is given.
 */
public class ClickTracker {
    private static final String TAG = "ClickTracker";

    public static void trackClick(View view) {
        Log.d(TAG, "click " + name(view));
    }

    public static void track(View view) {
        trackClick(view);
    }

    public static void trackCheckedChange(CompoundButton button, boolean checked) {
        Log.d(TAG, "checked " + name(button) + " " + checked);
    }

    /**
     * which is the button or item index the dialog listener received.
     */
    public static void trackClick(DialogInterface dialog, int which) {
        Log.d(TAG, "dialog click " + which);
    }

    public static void trackTouch(MotionEvent event) {
        // getActionMasked drops the pointer index, so a second finger going down logs 5,
        // ACTION_POINTER_DOWN.
        Log.d(TAG, "touch " + event.getActionMasked());
    }

    private static String name(View view) {
        // A null view, or one with no id, is logged as "view".
        if (view == null || view.getId() == View.NO_ID) {
            return "view";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // getResourceEntryName throws when the id is no resource, such as one from
            // View.generateViewId, so the bare number is logged instead.
            return String.valueOf(view.getId());
        }
    }
}
