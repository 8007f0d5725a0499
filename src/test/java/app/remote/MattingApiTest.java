/*
 * Fetches the matting tabs and then one page of templates for the first tab, and checks the values
 * the server returns. Both calls hand back RxJava observables whose results arrive on the main
 * looper.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pribeza.board.model.matting.MattingBean;
import com.pribeza.board.model.matting.MattingTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class MattingApiTest {

    /** The answers come back on the main thread, so it runs until they are in. */
    static <T> T await(TestObserver<T> observer) throws InterruptedException {
        // The loop polls up to 500 times, sleeping 10 ms and then draining the main looper, until
        // a value or an error arrives. If neither comes, assertNoErrors passes and get(0) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 500 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void tabsAndTemplatesComeFromTheServer() throws InterruptedException {
        // The tabs have to come first, because the list request takes the id of a tab.
        ArrayList<MattingTabItem> tabs = await(MattingApi.getMattingTabs().test());
        ArrayList<MattingBean> page2 = await(MattingApi.getMattingList(tabs.get(0).id, 2, 3).test());

        assertEquals("热门", tabs.get(0).name);
        assertEquals(3, page2.size());
        assertEquals("星空 4", page2.get(0).title);
    }
}
