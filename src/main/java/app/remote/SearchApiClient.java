/*
 * Builds one OkHttp client with fixed timeouts and one Retrofit instance that uses Gson conversion
 * and RxJava2 call adapters, shared through a lazily created holder. The base URL is chosen once,
 * at construction, from a debug server preference, falling back to the constant. create turns a
 * Retrofit interface into a working service on that instance.
 */
package app.remote;

import android.content.Context;
import android.text.TextUtils;

import com.lib.common.base.BaseApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchApiClient {

    public static final int CONNECT_TIMEOUT_SECONDS = 10;
    public static final int WRITE_TIMEOUT_SECONDS = 30;
    public static final int READ_TIMEOUT_SECONDS = 30;

    /**
     * Default base URL, used when no debug server is stored.
     */
    public static final String BASE_URL = "http://m.baidu.com/";

    public final OkHttpClient httpClient;
    public final Retrofit retrofit;

    public static SearchApiClient getInstance() {
        return ApiClientHolder.getInstance();
    }

    public SearchApiClient() {
        // Connect timeout 10 s, write and read timeouts 30 s each.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        // baseUrl() is read only here, so a debug server stored later has no effect on this
        // instance.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** BASE_URL, or the server that the debug server setting names (the start tool and tests set it). */
    public static String baseUrl() {
        // Without an application instance the preferences cannot be read, so the default is used.
        String server = BaseApplication.getInstance() == null ? null : BaseApplication.getInstance()
                .getSharedPreferences("sp_name_debug", Context.MODE_PRIVATE).getString("sp_key_debug_server", null);
        if (TextUtils.isEmpty(server)) {
            return BASE_URL;
        }
        return server.endsWith("/") ? server : server + "/";
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

    public static class ApiClientHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        public static final SearchApiClient INSTANCE = new SearchApiClient();

        public static SearchApiClient getInstance() {
            return INSTANCE;
        }
    }
}
