package app.remote;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rest.RestClient;
import rest.adapter.rx.RxCallAdapterFactory;
import rest.converter.json.JsonConverterFactory;

/**
 * Holds one HTTP client and REST client pair, shared through ApiClientHolder.
 */
public class SearchApiClient {

    public static final int CONNECT_TIMEOUT_SECONDS = 10;
    public static final int WRITE_TIMEOUT_SECONDS = 30;
    public static final int READ_TIMEOUT_SECONDS = 30;

    /**
     * The trailing slash keeps relative paths such as "su" appended to this base instead of
     * replacing its last segment.
     */
    public static final String BASE_URL = "http://m.baidu.com/";

    public final OkHttpClient httpClient;
    public final RestClient retrofit;

    public static SearchApiClient getInstance() {
        return ApiClientHolder.getInstance();
    }

    public SearchApiClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        retrofit = new RestClient.Builder()
                .client(httpClient)
                .baseUrl(BASE_URL)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * INSTANCE is built when this holder class is first used. Class initialisation makes that
     * happen once, even across threads.
     */
    public static class ApiClientHolder {
        public static final SearchApiClient INSTANCE = new SearchApiClient();

        public static SearchApiClient getInstance() {
            return INSTANCE;
        }
    }
}
