/*
 * When called, logs a product-finder analytics action and shows a progress dialog stored on the
 * fragment. It then asks the API for the product finder URL for the saved store id and the
 * platform "android". The fragment itself is the callback for that request, so the response is
 * handled there. The result is always null.
 */
package app.store;

import android.content.Context;

import app.ui.AnalyticsHelper;

import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

import com.allara.foodbasics.feature.store.StoreListFragment;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.metro.foodbasics.R;

import drabezo.AppPreferences;

import java.util.Locale;
import java.util.concurrent.Callable;

public final class StoreListLoadTask implements Callable {
    public final StoreListFragment fragment;

    public StoreListLoadTask(StoreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call() {
        StoreListFragment fragment = this.fragment;
        // requireContext throws if the fragment is not attached, so this task must run while the
        // fragment is attached.
        Context context = fragment.requireContext();
        AnalyticsHelper.logAction(context, context.getString(R.string.ACTION_cta_product_finder_stores), R.string.EVENT_product_finder);
        // Kept on the fragment, which is also the receiver of the request enqueued below.
        fragment.progressDialog = new ProgressDialogBuilder(fragment.requireContext()).show();
        FoodBasicsApi api = ApiClientFactory.getApi(fragment.getContext());
        Context appContext = fragment.requireContext();
        // Creates the preferences singleton on first use so the store id can be read below.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(appContext);
        }
        AppPreferences preferences = AppPreferences.instance;
        // Locale.ROOT keeps the lowercasing independent of the device language, so the platform
        // value is always "android".
        api.getProductFinderUrl(preferences.getStoreId(), "Android".toLowerCase(Locale.ROOT)).enqueue(fragment);
        return null;
    }
}
