package config;

import android.content.Context;

import com.allara.foodbasics.model.Config;
import com.allara.foodbasics.model.GroceryItem;
import com.allara.foodbasics.model.Store;

import java.util.ArrayList;
import java.util.List;

import app.App;
import drabezo.AppPreferences;

/**
 * Reads what the update services stored: the server config (one CONFIG row), the stores, the
 * store the user selected and the grocery list.
 */
public final class AppConfigProvider {

    private static final AppConfigProvider INSTANCE = new AppConfigProvider();

    private AppConfigProvider() {
    }

    public static AppConfigProvider getInstance() {
        return INSTANCE;
    }

    /** The stored config, or null before the first config update. */
    public static Config getConfig() {
        List<Config> configs = App.daoSession.getConfigDao().loadAll();
        // Only the first row is read; an empty table gives null.
        return configs.isEmpty() ? null : configs.get(0);
    }

    /**
     * The context is not used; this returns the same as getConfig().
     */
    public static Config getConfig(Context context) {
        return getConfig();
    }

    /** URL of the legal terms, or null without a config. */
    public String getLegalUrl() {
        Config config = getConfig();
        return config == null ? null : config.getLegalUrl();
    }

    public static List<Store> getStores() {
        return App.daoSession.getStoreDao().loadAll();
    }

    /**
     * The store whose id is the selected store id in the preferences; until one is chosen, the
     * first stored store (null only while no store is stored).
     */
    public static Store getSelectedStore(Context context) {
        long storeId = AppPreferences.getInstance(context).getStoreId();
        // 0 means no store chosen; an id that no longer matches a stored store also falls back
        // below.
        Store store = storeId == 0 ? null : App.daoSession.getStoreDao().load(storeId);
        if (store == null) {
            List<Store> stores = getStores();
            // The fallback is the first row loaded, so it depends on the DAO's load order.
            store = stores.isEmpty() ? null : stores.get(0);
        }
        return store;
    }

    public static Store getCurrentStore(Context context) {
        return getSelectedStore(context);
    }

    /** The grocery list: flyer products first, then the typed products. */
    public static List<GroceryItem> getGroceryItems() {
        List<GroceryItem> items = new ArrayList<>();
        // Flyer products come before typed products; keep the two addAll calls in this order.
        items.addAll(App.daoSession.getFlyerProductDao().loadAll());
        items.addAll(App.daoSession.getGroceryProductDao().loadAll());
        return items;
    }
}
