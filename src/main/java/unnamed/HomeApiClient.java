/*
 * Builds a single Retrofit HomeApi lazily and caches it. getHomeApi is synchronized, so concurrent
 * first calls build it only once, and every later call returns the same instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.selnotro.selnotro.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one HomeApi, built on first use with Retrofit and Gson. The server's base URL is the
 * string resource base_url, read through the application context that PrefsManager keeps.
 */
public class HomeApiClient {

    private static HomeApi homeApi;

    /**
     * PrefsManager must already hold a context before the first call. The base URL is read only
     * while the cache is empty, so a later change to that resource is never picked up.
     */
    public static synchronized HomeApi getHomeApi() {
        if (homeApi == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            homeApi = new Retrofit.Builder()
                    .baseUrl(PrefsManager.getInstance().getContext().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does by default on a device.
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(HomeApi.class);
        }
        return homeApi;
    }
}
