package app.network;

import android.content.Context;

import com.allara.foodbasics.model.Config;
import com.allara.foodbasics.model.FlyerProduct;

import adapters.ConfigTypeAdapter;
import adapters.FlyerProductTypeAdapter;

import converter.GsonConverterFactory;

import drabezo.AppPreferences;

import httpclient.OkHttpClient;

import json.FieldNamingPolicy;
import json.Gson;
import json.GsonBuilder;

import logging.LoggingInterceptor;

import retrofit.Retrofit;

/**
 * Holds one shared client per process; the flyer Gson uses snake_case field names.
 */
public final class ApiClientFactory {
    public static FoodBasicsApi api;
    public static FlyerApi flyerApi;
    public static final Gson gson;
    public static final Gson flyerGson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(new ConfigTypeAdapter(), Config.class);
        gson = gsonBuilder.create();
        GsonBuilder flyerGsonBuilder = new GsonBuilder();
        flyerGsonBuilder.fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        flyerGsonBuilder.registerTypeAdapter(new FlyerProductTypeAdapter(), FlyerProduct.class);
        flyerGson = flyerGsonBuilder.create();
    }

    /**
     * Returns the cached client when present, otherwise builds it from the base URL in the stored
     * config and caches it. Concurrent first calls may each build one.
     */
    public static FoodBasicsApi getApi(Context context) {
        FoodBasicsApi foodBasicsApi = api;
        if (foodBasicsApi != null) {
            return foodBasicsApi;
        }
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(context);
        }
        AppPreferences appPreferencesInstance = AppPreferences.instance;
        String url = appPreferencesInstance.getConfig().getUrl();
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        loggingInterceptor.level = 1;
        OkHttpClient.OkHttpClientBuilder okHttpClientBuilder = new OkHttpClient.OkHttpClientBuilder();
        okHttpClientBuilder.interceptors.add(loggingInterceptor);
        // Every request passes through the interceptor that adds headers and checks for forbidden
        // responses.
        okHttpClientBuilder.interceptors.add(new ForbiddenErrorInterceptor(context));
        OkHttpClient okHttpClient = new OkHttpClient(okHttpClientBuilder);
        Retrofit.RetrofitBuilder retrofitBuilder = new Retrofit.RetrofitBuilder();
        retrofitBuilder.baseUrl(url);
        retrofitBuilder.client = okHttpClient;
        Gson converterGson = gson;
        if (converterGson != null) {
            retrofitBuilder.addConverterFactory(new GsonConverterFactory(converterGson));
            FoodBasicsApi createdApi = retrofitBuilder.build().create(FoodBasicsApi.class);
            api = createdApi;
            return createdApi;
        }
        throw new NullPointerException("gson == null");
    }
}
