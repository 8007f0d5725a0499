/*
 * Tests SearchActivity's suggestions and its guard against an empty query. Typing fetches
 * suggestions asynchronously; the test polls until the adapter fills, lays the list out and taps
 * the first row. That tap must start an ACTION_VIEW whose "word" query parameter is the tapped
 * suggestion.
 */
package com.pribeza.board.v_x_b.a_x_b.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.board.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typedTextShowsSuggestionsAndATapOpensTheResults() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("小说");
        RecyclerView list = activity.findViewById(R.id.rv_search_suggest);
        // This polls up to 100 times at 50 ms, about five seconds, idling the main looper each
        // time so the delivered suggestions reach the adapter. It stops at the first non-empty
        // count.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, list.getAdapter().getItemCount());
        // An explicit measure and layout attach the rows so that getChildAt(0) returns a view.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        TextView first = (TextView) list.getChildAt(0);
        assertEquals("小说排行榜", first.getText().toString());

        first.performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, results.getAction());
        assertEquals("小说排行榜", results.getData().getQueryParameter("word"));
    }

    @Test
    public void anEmptyQueryOpensNothing() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("  ");
        activity.findViewById(R.id.tv_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
