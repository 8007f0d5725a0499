/*
 * Tests the prompt that a mini app's reward-video ad shows before it downloads an app. The test
 * launches the mini app, opens the ad screen from the video menu, and clicks the ad, which starts
 * DownloadConfirmActivity. The dialog that activity shows decides whether the download runs.
 * Downloads are counted from log entries under one tag that name the file. The back key must
 * neither dismiss the dialog nor finish the prompt, and the prompt must still work after it is
 * recreated.
 */
package app.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.pribeza.board.R;
import com.tt.miniapphost.MiniApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import core.sdk.ad.AdScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadConfirmActivityTest {
    /**
     * video() sets this field, and answer reads the next started activity from it, so video() must
     * run first.
     */
    private Activity page;

    /** Taps the reward video's ad, which asks to download its app, and answers the prompt with the button. */
    private Activity answer(Activity ad, int button) {
        ad.findViewById(R.id.ad_content).performClick();
        Activity prompt = Robolectric.buildActivity(DownloadConfirmActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Back is sent both as key events to the activity and as onBackPressed to the dialog. The
        // assertions that follow require that neither one closes anything.
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(prompt.isFinishing());
        // Only a button press ends the prompt; after the looper drains, the activity must be
        // finishing whichever button was pressed.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prompt;
    }

    private long downloads() {
        // The helper counts matching log lines instead of checking that one exists, so a repeated
        // download shows up as 2.
        return ShadowLog.getLogsForTag("tma_empower_ad").stream().filter(log -> log.msg.contains("fileName:dl_video.apk")).count();
    }

    /** Opens the mini app's reward video. */
    private Activity video() {
        Activity host = MiniApps.host();
        MiniApps.launch(host, "dl", null, new ArrayList<>());
        page = MiniApps.page(host).get();
        page.findViewById(R.id.microapp_m_menu_video).performClick();
        return Robolectric.buildActivity(AdScreenActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void okRunsTheDownloadCancelAndBackDoNot() {
        Activity ad = video();

        // The same ad is clicked twice. Cancel leaves the count at 0, and OK then raises it to
        // exactly 1.
        assertTrue(answer(ad, DialogInterface.BUTTON_NEGATIVE).isFinishing());
        assertEquals(0, downloads());
        assertTrue(answer(ad, DialogInterface.BUTTON_POSITIVE).isFinishing());
        assertEquals(1, downloads());
    }

    @Test
    public void aRotatedPromptStillNamesAndRunsTheDownload() {
        video().findViewById(R.id.ad_content).performClick();
        // recreate() rebuilds the activity as on a configuration change. The latest dialog is then
        // the one the new instance shows, and it must still name the file taken from the intent.
        Robolectric.buildActivity(DownloadConfirmActivity.class, shadowOf(page).getNextStartedActivity()).setup().recreate();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("立即下载\"dl_video.apk\"?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, downloads());
    }
}
