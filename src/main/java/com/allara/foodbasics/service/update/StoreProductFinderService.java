/*
 * Keeps the stored product-finder web URL in step with the selected store. When the
 * "request_product_finder_url" preference is true (the default if unset), it requests the URL for
 * the saved store id on platform "android" and stores it. The feature is enabled only for a
 * non-empty URL, and "broadcastProductFinderUrlUpdated" follows whether the request succeeded,
 * failed or threw. When the preference is false, the URL is cleared and the feature disabled with
 * no broadcast.
 */
package com.allara.foodbasics.service.update;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.model.dto.ProductFinderUrlDTO;

import java.util.Locale;

import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

import drabezo.AppPreferences;

import retrofit2.Response;

import app.ui.NotificationHelper;

public class StoreProductFinderService extends IntentService {
    private static final int FOREGROUND_ID = 500;

    public StoreProductFinderService() {
        super("StoreProductFindService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        startForeground(FOREGROUND_ID, NotificationHelper.createBackgroundNotification(this));
        if (AppPreferences.LocaleHelper.getInstance(this).getPreferences().getBoolean("request_product_finder_url", true)) {
            try {
                FoodBasicsApi api = ApiClientFactory.getApi(this);
                // Yields "android"; Locale.ROOT keeps the lowercasing independent of the device
                // language.
                String platform = "Android".toLowerCase(Locale.ROOT);
                Response<ProductFinderUrlDTO> apiResponse = api.getProductFinderUrl(AppPreferences.LocaleHelper.getInstance(this).getStoreId(), platform).execute();
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    AppPreferences.LocaleHelper.getInstance(this).setProductFinderUrl(apiResponse.body().webviewUrl);
                    AppPreferences.LocaleHelper.getInstance(this).setProductFinderEnabled(!apiResponse.body().webviewUrl.isEmpty());
                } else {
                    Log.d("StoreProductFindService", apiResponse.raw().message());
                }
            } catch (Exception e) {
                Log.e("StoreProductFindService", e.getMessage(), e);
            }
            // The broadcast sits outside the try, so listeners hear of it even when the stored URL
            // did not change.
            Intent intentSuccess = new Intent("broadcastProductFinderUrlUpdated");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentSuccess);
        } else {
            AppPreferences.LocaleHelper.getInstance(this).setProductFinderUrl("");
            AppPreferences.LocaleHelper.getInstance(this).setProductFinderEnabled(false);
        }
    }
}
