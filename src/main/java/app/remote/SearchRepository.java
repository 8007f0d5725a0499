/*
 * Exposes a single search call on a SearchService created once, in a static initializer, from the
 * shared client.
 */
package app.remote;

import java.util.List;

import io.reactivex.Observable;

public class SearchRepository {
    public static SearchService service;

    static {
        service = SearchApiClient.getInstance().create(SearchService.class);
    }

    public static Observable<List<Object>> search(String q) {
        return service.search("YOUR_FROM_ID", q, "utf-8", "opensearch");
    }
}
