/*
 * Tests the settings, about, privacy and feedback screens by clicking rows and buttons and
 * checking which activity or system page is started. tapRow is shared by the list screens and
 * returns the intent the click started. The feedback tests go through TestBaseApplication.backend,
 * which logs request names and keeps per-user state keyed by the app user id. Because a submit
 * completes asynchronously, await polls until the activity finishes before that state is read.
 */
package com.pribeza.board.v_x_b.a_x_b;

import static com.lib.common.base.TestBaseApplication.await;
import static com.lib.common.base.TestBaseApplication.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sdk.net.api.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    /**
     * The position is a child index of the laid-out RecyclerView, not an adapter position, so only
     * rows already attached after setup can be tapped. The method returns null when the click
     * started nothing.
     */
    private static Intent tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsRowsOpenFeedbackAndAbout() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // Row 0 leads to feedback and row 1 to about; a change in row order breaks these lookups.
        assertEquals(FeedbackActivity.class.getName(), tapRow(settings, 0).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tapRow(settings, 1).getComponent().getClassName());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensPrivacy() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("Board", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_privacy).performClick();
        assertEquals(PrivacyMangerActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyRowOpensThisAppsSystemPage() {
        PrivacyMangerActivity privacy = Robolectric.setupActivity(PrivacyMangerActivity.class);
        // Exactly three rows must be attached; the third, at index 2, is the one that opens the
        // system page.
        assertEquals(3, ((RecyclerView) privacy.findViewById(R.id.recycler_view)).getChildCount());
        Intent intent = tapRow(privacy, 2);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The data is the "package:" scheme followed by this app's package name, the form
        // ACTION_APPLICATION_DETAILS_SETTINGS expects.
        assertEquals("package:com.pribeza.board", intent.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackTextReachesTheStandIn() throws Exception {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.et_content)).setText("  The font is too small ");
        ((TextView) feedback.findViewById(R.id.et_contact)).setText("me@example.org");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The submit completes off the click, and the activity finishing marks that the reply
        // arrived. Reading backend state before this would race the request.
        await(feedback::isFinishing);
        // The backend keeps the received bodies as a list under "feedback" for this user. This
        // test expects its own submission to be the first entry.
        List<Object> kept = (List<Object>) backend.state(ApiClient.getAppUserId()).get("feedback");
        JSONObject sent = (JSONObject) kept.get(0);
        assertEquals("The font is too small", sent.getString("questionStr"));
        assertEquals("me@example.org", sent.getString("phoneMsg"));
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankFeedbackIsNotSent() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Running the main looper's pending work first means a request or finish posted by the
        // click would already show before the negative assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // Both the request log and the stored state are checked, so content of spaces alone is
        // rejected before any network call, not only before storage.
        assertTrue(backend.requests.stream().noneMatch("doFeedbackInfo"::equals));
        assertNull(backend.state(ApiClient.getAppUserId()).get("feedback"));
    }
}
