/*
 * Robolectric tests drive PicResultActivity through its share flow and its full-screen view.
 * start() copies a sample PNG into the app's files directory, launches the activity with title,
 * image-path and share-event extras, and checks that the image loaded. Each test then clicks a
 * control and follows the intents the activity starts. The share test pins down the order the
 * activity needs: the interstitial screen starts first, the share chooser is launched for a result
 * only after that screen has run, and the toast appears when the chooser returns.
 */
package com.pribeza.board.v_x_b.a_x_b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.pribeza.board.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import core.sdk.ad.AdScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class PicResultActivityTest {

    /**
     * The Robolectric application, used by start() for the files directory and by the share test
     * to open the shared URI through its content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shareShowsTheInterstitialFirstThenTheShareSheetAndTheToastOnReturn() throws Exception {
        PicResultActivity activity = start();
        activity.findViewById(R.id.operate_share_lay).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdScreenActivity.class.getName(), ad.getComponent().getClassName());
        // Nothing else may start alongside the ad, so the share sheet must not be launched before
        // the ad screen has run.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The chooser is only found after the ad screen has been set up, which shows that running
        // the ad screen is what lets the share go ahead.
        Robolectric.buildActivity(AdScreenActivity.class, ad).setup();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, share.requestCode);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the send intent is
        // unwrapped before its action and stream are checked.
        Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pribeza.board.fileprovider", picture.getAuthority());
        // Reading one byte through the content resolver proves the URI resolves to the copied
        // picture, not merely that it carries the right authority.
        try (InputStream in = app.getContentResolver().openInputStream(picture)) {
            assertTrue(in.read() >= 0);
        }

        // The result code is RESULT_CANCELED, yet the success toast is still expected, so the
        // toast follows the return of request 100 whatever the chooser reports.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.matting_share_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePictureOpensInThePhotoView() throws Exception {
        PicResultActivity activity = start();
        activity.mImgIv.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), view.getComponent().getClassName());

        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, view).setup().get();
        // A non-null drawable shows the photo view loaded the path that was handed on from the
        // result activity's intent.
        assertNotNull(photo.mPhotoView.getDrawable());
    }

    private PicResultActivity start() throws Exception {
        File picture = new File(app.getFilesDir(), "matting/result.png");
        // mkdirs is needed because the matting subdirectory does not exist in a fresh test
        // application.
        picture.getParentFile().mkdirs();
        // The fixture path is relative to the working directory. REPLACE_EXISTING lets the copy
        // succeed when an earlier test already wrote the file.
        Files.copy(new File("stubs/backend/data/matting/teal.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent intent = new Intent(app, PicResultActivity.class)
                .putExtra(PicResultActivity.EXTRA_TITLE, "湖畔 6")
                .putExtra(PicResultActivity.EXTRA_IMG_PATH, picture.getPath())
                .putExtra(PicResultActivity.EXTRA_SHARE_UM_EVENT_ID, "click_share");
        PicResultActivity activity = Robolectric.buildActivity(PicResultActivity.class, intent).setup().get();
        // Fails early if setup did not decode the image, so later failures point at the flow
        // rather than at loading.
        assertNotNull(activity.mImgIv.getDrawable());
        return activity;
    }
}
