/*
 * Tests the matting template preview pager and the chain from a chosen photo to the result screen.
 * preview(index) builds twenty beans with ids 101–120 and titles T1–T20, all pointing at one
 * backend image, and opens the preview at that index under a fixed screen size. The paging test
 * checks that the header title follows the current page and that nearing the end fetches further
 * pages of category 1. The unlock test follows reward ad, photo picker, MattingEditActivity and
 * PicResultActivity in turn, then checks the order of the backend requests. The failure test
 * starts the edit screen on a missing file.
 */
package com.pribeza.board.v_x_b.a_x_b.matting;

import static com.lib.common.base.TestBaseApplication.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.lib.common.base.TestBaseApplication;
import com.pribeza.board.R;
import com.pribeza.board.model.matting.MattingBean;
import com.pribeza.board.model.matting.MattingTabItem;
import com.pribeza.board.v_x_b.a_x_b.PicResultActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import core.sdk.ad.AdScreenActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MattingPreviewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void swipingMovesTheTitleAndLoadsTheNextPagesNearTheEnd() {
        MattingPreviewActivity activity = preview(0).get();
        // The title is the current bean's: index 0 shows T1, and index 1 shows T2.
        assertEquals("T1", activity.mHeaderView.getTitle().toString());
        activity.mViewPager.setCurrentItem(1);
        assertEquals("T2", activity.mHeaderView.getTitle().toString());

        // the pages next to 17 are made at once: the second page is asked for more than once, and comes once
        activity.mViewPager.setCurrentItem(17);
        // Twenty initial beans plus one page of twenty more gives 40. Item 20 with id 121 proves
        // the new page follows on after ids 101–120 instead of repeating one.
        await(() -> activity.mattingList.size() == 40);
        assertEquals(121, activity.mattingList.get(20).id);
        // The pager adapter's count must follow the grown list, or the new pages could not be
        // swiped to.
        assertEquals(40, activity.adapter.getCount());
        assertEquals("T18", activity.mHeaderView.getTitle().toString());
        // Page 37 is again near the end of 40. The category holds 45 templates in all, so this
        // fetch brings only the last 5.
        activity.mViewPager.setCurrentItem(37);
        await(() -> activity.mattingList.size() == 45);
    }

    @Test
    public void theFingerGuideShowsUntilTheFirstTouchAndNotAgain() {
        MattingPreviewActivity first = preview(0).get();
        assertEquals(View.VISIBLE, first.mFingerGuideLay.getVisibility());
        // A single ACTION_DOWN at (10, 10) is enough to dismiss the guide.
        first.mFingerGuideLay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, first.mFingerGuideLay.getVisibility());

        // A fresh preview in the same test starts with the guide gone, so the dismissal is
        // remembered beyond the first activity instance.
        assertEquals(View.GONE, preview(0).get().mFingerGuideLay.getVisibility());
    }

    @Test
    public void chooseUnlocksWithTheRewardAdThenAPickedPhotoGoesThroughEditToTheResult() throws Exception {
        // The storage permission is granted up front so the choose flow reaches the ad and picker
        // instead of stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Index 2 makes the template T3, whose title must reach the result screen.
        ActivityController<MattingPreviewActivity> preview = preview(2);
        preview.get().mLlAction.performClick();
        // Started intents are read from the application's shadow so that starts from any context
        // in this chain are seen.
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertEquals(AdScreenActivity.class.getName(), ad.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the user watches the ad and closes it: back on the preview the picker opens
        preview.pause();
        // The ad screen is taken all the way to destroy so that its close is complete before the
        // preview resumes.
        Robolectric.buildActivity(AdScreenActivity.class, ad).setup().pause().stop().destroy();
        preview.resume();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        Files.copy(new File("stubs/backend/data/matting/pink.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The picker result carries a file URI to a PNG copied into the cache, as a picked
        // document would.
        shadowOf(preview.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(MattingEditActivity.class.getName(), edit.getComponent().getClassName());
        // The preview finishes once it hands the photo to the edit screen.
        assertTrue(preview.get().isFinishing());

        MattingEditActivity editing = Robolectric.buildActivity(MattingEditActivity.class, edit).setup().get();
        Intent[] result = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the one-slot array keeps the
        // intent the polling lambda saw.
        await(() -> (result[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PicResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertEquals("T3", result[0].getStringExtra(PicResultActivity.EXTRA_TITLE));
        // The result screen gets a path to a non-empty file written by the edit step.
        assertTrue(new File(result[0].getStringExtra(PicResultActivity.EXTRA_IMG_PATH)).length() > 0);
        assertTrue(editing.isFinishing());
        // the photo went up with the sign the backend gave, and its upload was what the segmentation was asked for
        List<String> asked = TestBaseApplication.backend.requests;
        int sign = asked.indexOf("getCosSign");
        // The index of the first upload PUT is taken whatever its generated path suffix is.
        int upload = asked.indexOf(asked.stream().filter(r -> r.startsWith("PUT files/upload/")).findFirst().get());
        // indexOf gives -1 for a missing request, so a missing sign or segmentation call makes
        // this chain fail.
        assertTrue(sign >= 0 && sign < upload && upload < asked.indexOf("face/portraitSegment"));
        // addField arrives after the result screen has started, so it is awaited separately.
        await(() -> asked.contains("app/addField"));
    }

    @Test
    public void aPhotoThatCantBeSentEndsTheEditWithAToast() {
        // gone.png is never created, so the edit screen cannot read or upload it.
        Intent edit = new Intent(app, MattingEditActivity.class)
                .putExtra(MattingEditActivity.EXTRA_BEAN, bean(1))
                .putExtra(MattingEditActivity.EXTRA_IMAGE_PATH, new File(app.getCacheDir(), "gone.png").getPath());
        MattingEditActivity editing = Robolectric.buildActivity(MattingEditActivity.class, edit).setup().get();
        await(editing::isFinishing);
        assertEquals(app.getString(R.string.matting_edit_failed), ShadowToast.getTextOfLatestToast());
        // A failed edit must not start the result screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private ActivityController<MattingPreviewActivity> preview(int index) {
        ArrayList<MattingBean> list = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            list.add(bean(i));
        }
        Intent intent = new Intent(app, MattingPreviewActivity.class)
                .putParcelableArrayListExtra(MattingPreviewActivity.EXTRA_TAB_LIST, new ArrayList<MattingTabItem>())
                .putExtra(MattingPreviewActivity.EXTRA_CATEGORY_ID, 1)
                .putParcelableArrayListExtra(MattingPreviewActivity.EXTRA_LIST, list)
                .putExtra(MattingPreviewActivity.EXTRA_LIST_INDEX, index);
        return Robolectric.buildActivity(MattingPreviewActivity.class, intent).setup();
    }

    private static MattingBean bean(int i) {
        MattingBean bean = new MattingBean();
        // Ids run from 101 to 120, so any page fetched later can be told apart by its ids.
        bean.id = 100 + i;
        bean.categoryId = 1;
        bean.title = "T" + i;
        // Every bean loads the same image from the test backend's URL.
        bean.imgUrl = TestBaseApplication.backend.url() + "files/matting/violet.png";
        return bean;
    }
}
