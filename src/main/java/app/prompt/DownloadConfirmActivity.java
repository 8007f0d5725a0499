/*
 * Shows a non-cancellable prompt that names a file and, on confirm, runs a callback that is handed
 * over through static fields. start stores the name and the callback in those statics before it
 * launches the page, so they are in place when the new instance's field initializer and onCreate
 * read them. Each instance keeps the callback that was current when it was built, and onDestroy
 * compares against it before clearing. Button clicks and touches are reported to ClickTracker.
 */
package app.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.tracking.click.hook.ClickTracker;

public class DownloadConfirmActivity extends Activity {

    public static String fileName;
    public static Runnable callback;
    /**
     * Captured when the instance is constructed, so it holds the callback set by the start call
     * that launched this page.
     */
    private final Runnable shownCallback = callback;

    public static Runnable getCallback() {
        return callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            new AlertDialog.Builder(this).setTitle("下载")
                    .setMessage("立即下载\"" + fileName + "\"?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            ClickTracker.trackClick(dialog, which);
                            // Reads the static at click time, so it runs whatever callback is
                            // current then; when it is null the page just closes.
                            if (null != getCallback()) {
                                getCallback().run();
                            }

                            finish();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            ClickTracker.trackClick(dialog, which);
                            dialog.dismiss();
                            finish();
                        }
                    }).setCancelable(false).create().show();
        } catch (Throwable e) {
            // If building or showing the dialog fails, the page closes rather than staying open
            // with nothing on it.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the callback and anything it captures once the prompt is gone for good; a rotation
        // keeps them for the page made again, and a newer prompt's own are left to it.
        if (!isChangingConfigurations() && callback == shownCallback) {
            fileName = null;
            callback = null;
        }

        super.onDestroy();
    }

    public boolean dispatchTouchEvent(MotionEvent me) {
        ClickTracker.trackTouch(me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back, together with setCancelable(false), leaves the two buttons as the only
        // way to close the prompt.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context, String fileName, Runnable callback) {
        // A second call made before the first page is created overwrites these values, so both
        // pages would show the later file and run the later callback.
        DownloadConfirmActivity.fileName = fileName;
        DownloadConfirmActivity.callback = callback;
        Intent intent = new Intent(context, DownloadConfirmActivity.class);
        // NEW_TASK lets a context that is not an Activity, such as an application context, start
        // this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
