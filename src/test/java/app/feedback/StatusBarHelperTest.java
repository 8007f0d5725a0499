/*
 * Checks StatusBarHelper on a plain activity. In translucent mode its status bar view stays
 * detached and the content keeps its padding; otherwise the view is attached to the decor view at
 * status bar height and the content's top padding grows by that height. It also checks that the
 * light status bar flag is set and cleared on the decor view.
 */
package app.feedback;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.runtime.feedback.util.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

    @Test
    public void aStatusBarViewPushesThePageDownUnlessTranslucent() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(page);
        // A nonzero starting padding shows that the helper adds to the existing top padding rather
        // than replacing it.
        content.setPadding(0, 8, 0, 0);
        page.setContentView(content);
        int bar = DeviceUtils.getStatusBarHeight(page);
        // A zero height would let the padding checks below pass without proving anything, so it is
        // ruled out first.
        assertTrue(bar > 0);

        StatusBarHelper translucent = new StatusBarHelper(page, new StatusBarHelper.StatusBarOptions());
        translucent.initStatusBar(true);
        assertNull(translucent.statusBarView.getParent());
        assertEquals(8, content.getPaddingTop());

        StatusBarHelper helper = new StatusBarHelper(page, new StatusBarHelper.StatusBarOptions().setColor(Color.RED));
        helper.initStatusBar(false);
        View decor = page.getWindow().getDecorView();
        assertSame(decor, helper.statusBarView.getParent());
        // With a status bar height of 24, for example, the top padding goes from 8 to 32.
        assertEquals(8 + bar, content.getPaddingTop());
        assertEquals(bar, helper.statusBarView.getLayoutParams().height);

        helper.setLightStatusBar(true);
        // Only the light status bar bit is checked; the other visibility flags are masked out.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        helper.setLightStatusBar(false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
