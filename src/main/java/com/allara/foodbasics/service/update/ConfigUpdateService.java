/*
 * Refreshes the cached app configuration from the API, passing the Last-Modified value saved from
 * the last successful fetch. A successful response with a body replaces the stored Config row
 * inside one greenDAO transaction. Any other result, including a thrown exception, falls through
 * to loading a bundled JSON asset, but only when the table is empty. The "broadcastConfigUpdated"
 * local broadcast is sent only when the starting intent carries sendBroadcast=true.
 */
package com.allara.foodbasics.service.update;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.model.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import app.App;

import java.util.List;

import adapters.ConfigTypeAdapter;

import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

import org.greenrobot.greendao.AbstractDao;

import drabezo.AppPreferences;

import retrofit2.Response;

import app.ui.JsonHelper;
import app.ui.NotificationHelper;

public class ConfigUpdateService extends IntentService {
    private static final int FOREGROUND_ID = 500;

    public ConfigUpdateService() {
        super(ConfigUpdateService.class.getSimpleName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Puts the service in the foreground before any network work; the other update services
        // use the same id 500.
        startForeground(FOREGROUND_ID, NotificationHelper.createBackgroundNotification(this));
        // A null intent counts as sendBroadcast=false.
        boolean broadcast = intent != null && intent.getBooleanExtra("sendBroadcast", false);
        try {
            FoodBasicsApi api = ApiClientFactory.getApi(this);
            AppPreferences helper = AppPreferences.LocaleHelper.getInstance(this);
            Response<Config> apiResponse = api.getConfig(helper.getPreferences().getString("config_update_time", null)).execute();
            if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                // The header is saved before the database write, and the saved value is sent back
                // on the next call.
                helper.getPreferences().edit().putString("config_update_time", apiResponse.raw().headers().get("Last-Modified")).apply();
                Config config = apiResponse.body();
                AbstractDao dao = App.daoSession.getConfigDao();
                App.daoSession.runInTx(() -> {
                    dao.deleteAll();
                    dao.insert(config);
                });
                // Clears greenDAO's identity scope so later loads return the newly inserted row
                // instead of cached entities.
                dao.detachAll();
                if (broadcast) {
                    Intent localIntent = new Intent("broadcastConfigUpdated");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                }
                return;
            } else {
                Log.d("ConfigUpdateService", apiResponse.raw().message());
            }
        } catch (Exception e) {
            Log.e("ConfigUpdateService", e.getMessage(), e);
        }

        // Fall back to local file if database is empty
        AbstractDao dao = App.daoSession.getConfigDao();
        List<Config> all = dao.loadAll();
        if (all.isEmpty()) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Config.class, new ConfigTypeAdapter());
            Gson gson = gsonBuilder.create();

            AppPreferences helper = AppPreferences.LocaleHelper.getInstance(this);

            // The asset name depends on the current language code, and ConfigTypeAdapter parses
            // it.
            JsonElement json = JsonHelper.readJsonAsset(this, "config_".concat(helper.getLanguageCode()));
            Config config = gson.fromJson(json, Config.class);
            dao.insert(config);
            dao.detachAll();
        }

        // Every failure path reaches this point, so a requested broadcast is sent even when the
        // table already held a config and nothing changed.
        if (broadcast) {
            Intent localIntent = new Intent("broadcastConfigUpdated");
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }
    }
}
