/*
 * Hosts MattingFragment in a bare AppCompatActivity and tests its category tabs, paged template
 * list and tap-to-preview. show() commits the fragment, waits for the first twenty templates and
 * lays the list out at a fixed 720×1200. scrollToEnd() scrolls to the last item and lays out again
 * so the fragment can see it reached the end and ask for the next page. pageRequests() counts
 * face/getFaceSegmentConf entries in the backend log to prove that paging stops once a category is
 * exhausted.
 */
package com.pribeza.board.v_x_b.fragment.main;

import static com.lib.common.base.TestBaseApplication.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lib.common.base.TestBaseApplication;
import com.pribeza.board.R;
import com.pribeza.board.model.matting.MattingBean;
import com.pribeza.board.v_x_b.a_x_b.matting.MattingPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MattingFragmentTest {

    /**
     * Set by show() and read by the helpers, so show() must run first in every test.
     */
    private AppCompatActivity activity;
    private RecyclerView list;

    @Test
    public void categoriesShowWithPagesOfTemplatesAndAnEmptyOneSaysSo() throws Exception {
        show();
        TabLayout tabs = activity.findViewById(R.id.matting_tab_layout);
        TextView empty = activity.findViewById(R.id.tv_matting_empty);
        assertEquals(3, tabs.getTabCount());
        assertEquals("热门", tabs.getTabAt(0).getText().toString());
        // Each page holds twenty templates.
        assertEquals(20, count());

        // the data file holds 45 templates in the first category: two more pages, then no more requests
        scrollToEnd();
        await(() -> count() == 40);
        scrollToEnd();
        await(() -> count() == 45);
        // The request count is recorded after the last page; a further scroll, a 300 ms wait and
        // an idle must leave it unchanged, so no page is asked for past 45.
        int asked = pageRequests();
        scrollToEnd();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, pageRequests());

        tabs.getTabAt(2).select();
        // Tab 2 is a category with no templates, which empties the list and shows the empty text.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.matting_empty), empty.getText().toString());
        assertEquals(0, count());

        tabs.getTabAt(1).select();
        // Tab 1 has eight templates, and loading them hides the empty text again.
        await(() -> count() == 8);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aTapOpensThePreviewOnThatTemplate() {
        show();
        // findViewHolderForAdapterPosition needs the layout done in show(), or it returns null.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MattingPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the tapped position, the category id and the whole loaded list, so
        // it opens on the same template: position 3 is "星空 4".
        assertEquals(3, preview.getIntExtra(MattingPreviewActivity.EXTRA_LIST_INDEX, -1));
        assertEquals(1, preview.getIntExtra(MattingPreviewActivity.EXTRA_CATEGORY_ID, -1));
        MattingBean bean = preview.<MattingBean>getParcelableArrayListExtra(MattingPreviewActivity.EXTRA_LIST).get(3);
        assertEquals("星空 4", bean.title);
        // All three tabs are passed on with the list.
        assertEquals(3, preview.getParcelableArrayListExtra(MattingPreviewActivity.EXTRA_TAB_LIST).size());
    }

    private void show() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MattingFragment()).commitNow();
        list = activity.findViewById(R.id.matting_recycler);
        await(() -> count() == 20);
        layout();
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private void scrollToEnd() {
        list.scrollToPosition(count() - 1);
        layout();
    }

    private void layout() {
        // EXACTLY specs fix the list at 720×1200 so that the same items are attached on every
        // layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
    }

    private static int pageRequests() {
        return (int) TestBaseApplication.backend.requests.stream().filter("face/getFaceSegmentConf"::equals).count();
    }
}
