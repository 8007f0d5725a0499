package app.remote;

import java.util.List;

import reactive.core.Observable;
import rest.http.GET;
import rest.http.Query;

public interface SearchService {

    /**
     * Relative path, resolved against SearchApiClient.BASE_URL. The four arguments go out as query
     * parameters.
     */
    @GET("su")
        Observable<List<Object>> search(@Query("from") String from,
                                        @Query("wd") String wd,
                                        @Query("ie") String ie,
                                        @Query("action") String action);
}
