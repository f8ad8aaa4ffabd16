/*
 * Refreshes the local store list. The API is called with the Last-Modified value saved from the
 * last successful fetch. On a successful response with a body, the new value is saved and
 * saveStores replaces the whole table, records the time and notifies listeners. On any other
 * result or exception, the bundled "stores" JSON asset seeds the table only if it is empty, and
 * only then is "broadcastStoreUpdated" sent.
 */
package com.allara.foodbasics.service.update;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.model.Store;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.App;

import java.util.Calendar;
import java.util.List;

import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

import org.greenrobot.greendao.AbstractDao;

import drabezo.AppPreferences;

import retrofit2.Response;

import app.ui.JsonHelper;
import app.ui.NotificationHelper;

public class StoresUpdateService extends IntentService {
    private static final int FOREGROUND_ID = 500;

    public StoresUpdateService() {
        super(StoresUpdateService.class.getSimpleName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        startForeground(FOREGROUND_ID, NotificationHelper.createBackgroundNotification(this));
        try {
            FoodBasicsApi api = ApiClientFactory.getApi(this);

            AppPreferences helper = AppPreferences.LocaleHelper.getInstance(this);

            Response<List<Store>> apiResponse = api.getStores(helper.getPreferences().getString("store_update_time", null)).execute();
            if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                helper.getPreferences().edit().putString("store_update_time", apiResponse.raw().headers().get("Last-Modified")).apply();
                saveStores(apiResponse.body());
                return;
            } else {
                Log.d("StoresUpdateService", apiResponse.raw().message());
            }
        } catch (Exception e) {
            Log.e("StoresUpdateService", e.getMessage(), e);
        }

        // Fall back to local file if database is empty
        AbstractDao dao = App.daoSession.getStoreDao();
        List<Store> all = dao.loadAll();
        if (all.isEmpty()) {
            Gson gson = new Gson();
            JsonElement json = JsonHelper.readJsonAsset(this, "stores");
            List<Store> stores = gson.fromJson(json, new JsonHelper.ParameterizedListType(Store.class));
            // insertInTx writes the whole list in one transaction. detachAll drops cached entities
            // so later loads read the new rows.
            dao.insertInTx(stores);
            dao.detachAll();

            Intent localIntent = new Intent("broadcastStoreUpdated");
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }
    }

    /**
     * The list must be non-null. An empty list leaves the table empty and, when a store is
     * selected, also triggers the not-found broadcast.
     */
    public final void saveStores(List<Store> stores) {
        AbstractDao dao = App.daoSession.getStoreDao();
        App.daoSession.runInTx(() -> {
            dao.deleteAll();
            dao.insertInTx(stores);
        });
        dao.detachAll();

        AppPreferences preferenceHelper = AppPreferences.LocaleHelper.getInstance(this);
        // Wall-clock milliseconds of this successful sync, stored under "store_check_stamp".
        Calendar now = Calendar.getInstance();
        long offlineStorageTimestamp = now.getTimeInMillis();
        preferenceHelper.getPreferences().edit().putLong("store_check_stamp", offlineStorageTimestamp).apply();
        Intent localIntent = new Intent("broadcastStoreUpdated");
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

        // A saved id of 0 or less means no store is selected and skips the check. Otherwise the
        // list is scanned: with saved id 42 and received ids 10 and 42 the store is found and
        // nothing more is sent. If 42 is missing, "broadcastStoreNotFound" follows the update
        // broadcast.
        if (preferenceHelper.getStoreId() > 0) {
            boolean found = false;
            for (Store store : stores) {
                if (store.getId() == preferenceHelper.getStoreId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Intent intentNotFound = new Intent("broadcastStoreNotFound");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotFound);
            }
        }
    }
}
