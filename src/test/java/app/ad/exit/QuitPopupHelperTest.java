/*
 * Checks the quit popup in a plain FragmentActivity. The popup is added as a fragment tagged
 * QuitPopupDialog, shows an ad in its ad_lay container and passes the user's choice to a listener
 * that records "cancel" or "confirm". The popup is opened twice, once for each button, and the
 * helper's static listener is checked afterwards.
 */
package app.ad.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pribeza.board.constant.AdScene;
import com.to.tosdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import core.sdk.ad.AdScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class QuitPopupHelperTest {
    private final List<String> heard = new ArrayList<>();
    private final QuitPopupListener listener = new QuitPopupListener() {
        @Override
        public void onConfirm() {
            heard.add("confirm");
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }
    };

    private View show(FragmentManager fm) {
        QuitPopupHelper.show(fm, AdScene.NATIVE_INTERNAL.getAdSceneId(), listener);
        // The fragment transaction is posted, so the main looper must be idled before the fragment
        // and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        return fm.findFragmentByTag("QuitPopupDialog").getView();
    }

    @Test
    public void dialogShowsTheAdAndHandsTheChoiceToTheListener() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();

        View dialog = show(fm);
        ViewGroup adLay = dialog.findViewById(R.id.ad_lay);
        assertEquals("AD", ((TextView) adLay.getChildAt(0)).getText().toString());
        // Cancel removes the dialog and also starts AdScreenActivity through the application, so
        // an ad screen follows a cancel.
        dialog.findViewById(R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("QuitPopupDialog"));
        assertEquals(AdScreenActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The popup can be shown again after it was dismissed, and confirm is tapped on this new
        // dialog.
        show(fm).findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel", "confirm"), heard);
        // After the last choice the helper's static listener is cleared.
        assertNull(QuitPopupHelper.listener);
    }
}
