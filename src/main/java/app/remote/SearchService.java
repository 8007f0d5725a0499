/*
 * Declares one Retrofit GET to the relative path "su" with four query parameters, returning the
 * response as an Observable list.
 */
package app.remote;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchService {

    @GET("su")
        Observable<List<Object>> search(@Query("from") String from,
                                        @Query("wd") String wd,
                                        @Query("ie") String ie,
                                        @Query("action") String action);
}
