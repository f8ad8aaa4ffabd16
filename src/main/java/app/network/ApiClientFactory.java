/*
 * Holds the process-wide API client and two Gson setups. gson parses Config through
 * ConfigTypeAdapter and backs the FoodBasicsApi client. flyerGson maps snake_case JSON names to
 * fields and parses FlyerProduct through its own adapter. getApi builds the client once, reading
 * the environment from the AppPreferences singleton, and every request passes through logging and
 * then ForbiddenErrorInterceptor.
 */
package app.network;

import android.content.Context;

import com.allara.foodbasics.model.Config;
import com.allara.foodbasics.model.FlyerProduct;

import adapters.ConfigTypeAdapter;
import adapters.FlyerProductTypeAdapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import config.ApiConfig;

import drabezo.AppPreferences;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientFactory {
    public static FoodBasicsApi api;
    public static FlyerApi flyerApi;
    public static final Gson gson;
    public static final Gson flyerGson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Config.class, new ConfigTypeAdapter());
        gson = gsonBuilder.create();
        GsonBuilder flyerGsonBuilder = new GsonBuilder();
        // With LOWER_CASE_WITH_UNDERSCORES, a field such as productId is read from the JSON key
        // product_id.
        flyerGsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        flyerGsonBuilder.registerTypeAdapter(FlyerProduct.class, new FlyerProductTypeAdapter());
        flyerGson = flyerGsonBuilder.create();
    }

    /**
     * Returns the cached client when present, otherwise builds it from the base URL of the stored
     * environment (or of the "foodbasics.server" setting, see ApiConfig) and caches it.
     * Concurrent first calls may each build one.
     */
    public static FoodBasicsApi getApi(Context context) {
        FoodBasicsApi foodBasicsApi = api;
        if (foodBasicsApi != null) {
            return foodBasicsApi;
        }
        // The shared preferences singleton is created here from the given context if nothing has
        // created it yet.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(context);
        }
        AppPreferences appPreferencesInstance = AppPreferences.instance;
        // ApiConfig combines the "api/v2/" path with the environment's URL, and FoodBasicsApi's
        // relative paths such as "me" resolve under the result.
        String url = ApiConfig.serverUrl("api/v2/", appPreferencesInstance.getEnvironment().getUrl());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Interceptors run in the order they are added, so the logger wraps
        // ForbiddenErrorInterceptor. It logs the request before the extra headers are added, at
        // BASIC level, which covers only the request and response lines.
        okHttpClientBuilder.addInterceptor(loggingInterceptor);
        okHttpClientBuilder.addInterceptor(new ForbiddenErrorInterceptor(context));
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(url);
        retrofitBuilder.client(okHttpClient);
        Gson converterGson = gson;
        if (converterGson != null) {
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(converterGson));
            FoodBasicsApi createdApi = retrofitBuilder.build().create(FoodBasicsApi.class);
            // Once cached in the static field, the client is returned without reading preferences
            // again, so a later environment change does not alter it.
            api = createdApi;
            return createdApi;
        }
        throw new NullPointerException("gson == null");
    }
}
