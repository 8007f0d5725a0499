/*
 * Asks SearchRepository for suggestions for one query and checks that the first emitted list holds
 * the query itself and then the list of suggestions. blockingFirst waits on the test thread, so no
 * looper draining is needed.
 */
package app.remote;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchRepositoryTest {

    @Test
    public void suggestionsComeFromTheServerForTheQuery() {
        List<Object> answer = SearchRepository.search("小说").blockingFirst();

        assertEquals("小说", answer.get(0));
        assertEquals(List.of("小说排行榜", "免费小说", "热门小说"), answer.get(1));
    }
}
