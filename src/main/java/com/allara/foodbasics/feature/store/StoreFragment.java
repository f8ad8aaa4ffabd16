/*
 * Drives the store locator screen: it loads the configured stores, hands the same list to a child
 * map fragment and a child list fragment, and filters both as the user types. Each text change
 * saves the text and reruns applySearch, which hides map markers that don't match and refills the
 * list adapter sorted by distance. A local broadcast about updated stores replaces the list,
 * rebuilds the markers and applies the current search again. Pressing search on the keyboard with
 * a text that matches an environment code resets saved settings and relaunches the app from the
 * splash screen.
 */
package com.allara.foodbasics.feature.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.store.StoreDistanceComparator;
import app.store.StoreFragmentBase;
import app.store.location.LocationHelper.LocationCallback;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.model.enums.Environment;
import com.google.android.gms.maps.model.Marker;
import com.metro.foodbasics.R;

import config.AppConfigProvider;

import drabezo.AppPreferences;

import fragments.FragmentLoader;

import app.ui.LocationHelper;

import app.map.markers.StoreMarkerCollection;

import validation.InputChecker;
import text.TextNormalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StoreFragment extends StoreFragmentBase implements LocationCallback {
    @BindView(R.id.search_edit)
    EditText searchEdit;

    @BindView(R.id.clear)
    View clearButton;

    /**
     * Master list of all stores, loaded in onViewCreated and refilled in place when a store update
     * arrives; it is never itself filtered.
     */
    public List<Store> stores;

    public StoreMapFragment mapFragment;
    public StoreListFragment storeListFragment;

    /**
     * Last text seen in the search field; it is null until the first change, and applySearch
     * treats null the same as empty.
     */
    public String searchText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_locator, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // load stores from App Configuration
        stores = AppConfigProvider.getStores();
        // prepare arguments
        Bundle fragmentArgs = new Bundle();
        // Wraps the stores in a new ArrayList because the bundle needs an ArrayList; the child
        // fragments read it under the "stores" key.
        fragmentArgs.putParcelableArrayList("stores",
                new ArrayList<>(stores));
        // load fragments here
        mapFragment = (StoreMapFragment) FragmentLoader.load(getChildFragmentManager(),
                StoreMapFragment.class, fragmentArgs, "StoreMapFragment", R.id.root_map);
        // The receiver registered after this line stays active until onDestroy unregisters it.
        storeListFragment = (StoreListFragment) FragmentLoader.load(getChildFragmentManager(),
                StoreListFragment.class, fragmentArgs, "StoreListFragment", R.id.root_list);
        // register receiver
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver,
                new IntentFilter("broadcastStoreUpdated"));
    }

    /**
     * Rebuilds both views from the master list for the current search text. Example: for
     * searchText "Main " the query becomes "main" after lowercasing, normalizing and trimming,
     * each store's isInSearch decides whether it matches, markers of matching stores stay visible
     * and the rest are hidden, and the list shows only the matches, ordered by
     * StoreDistanceComparator.
     */
    public final void applySearch() {
        // find store inside map that belong to search text
        String searchValue = InputChecker.isNotEmpty(searchText) ? searchText : "";
        List<Store> filtered = new ArrayList<>();
        // Lowercasing runs before normalization and trimming, so isInSearch always receives a
        // lowercase query with no outer spaces.
        String query = TextNormalizer.normalize(searchValue.toLowerCase()).trim();
        for (Store store : stores) {
            if (store.isInSearch(query)) {
                filtered.add(store);
            }
        }
        // update map: only markers of matching stores stay visible
        StoreMarkerCollection markerCollection = mapFragment.markerCollection;
        // The marker collection may be null, and then only the list is filtered.
        if (markerCollection != null) {
            // Each entry pairs a marker (key) with the store it shows (value), and the marker is
            // visible only while that store is in the filtered list.
            for (Object item : markerCollection.markerItems.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                Marker marker = (Marker) entry.getKey();
                boolean visible = filtered.contains(entry.getValue());
                marker.setVisible(visible);
            }
        }
        // update list
        StoreAdapter adapter = storeListFragment.adapter;
        adapter.clearItems();
        adapter.addItems(filtered);
        // Sorting runs after addItems and works directly on the adapter's item list;
        // notifyDataSetChanged then redraws it.
        Collections.sort(adapter.items, new StoreDistanceComparator(adapter));
        adapter.notifyDataSetChanged();
    }

    @OnTextChanged(R.id.search_edit)
    public void onSearchChanged(CharSequence text) {
        searchText = text.toString();
        // The clear button shows only while there is text.
        clearButton.setVisibility(InputChecker.isNotEmpty(searchText) ? View.VISIBLE : View.GONE);
        applySearch();
    }

    /**
     * Handles the "broadcastStoreUpdated" local broadcast registered in onViewCreated: it refills
     * stores in place, rebuilds the markers, reloads the full list sorted by distance, and then
     * calls applySearch.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // update store list
            stores.clear();
            stores.addAll(AppConfigProvider.getStores());
            // update map
            StoreMarkerCollection markerCollection = mapFragment.markerCollection;
            if (markerCollection != null) {
                markerCollection.clear();
                for (Store store : stores) {
                    // Stores without a geolocation get no marker but still appear in the list.
                    if (store.getGeolocation() != null) {
                        mapFragment.markerCollection.add(store);
                    }
                }
            }
            // update location list
            StoreAdapter adapter = storeListFragment.adapter;
            adapter.clearItems();
            adapter.addItems(stores);
            Collections.sort(adapter.items, new StoreDistanceComparator(adapter));
            adapter.notifyDataSetChanged();
            // Runs last so the current search text filters the freshly loaded map and list.
            applySearch();
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop listen to store update
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
    }

    /**
     * Returns true only for the search action, so the field treats it as consumed; every other
     * action returns false.
     */
    @OnEditorAction(R.id.search_edit)
    public boolean onSearchClick(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // hide keyboard
            EditText view = searchEdit;
            InputMethodManager imm = ContextCompat.getSystemService(view.getContext(),
                    InputMethodManager.class);
            // Hides the soft keyboard using the search field's window token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            // a search text matching an environment code switches the environment and restarts the app
            Environment selectedEnv = Environment.findByCode(searchEdit.getText().toString().toLowerCase().trim());

            // When the text matches no environment code, hiding the keyboard is the only effect.
            if (selectedEnv != null) {
                AppPreferences preferences = AppPreferences.getInstance(getContext());
                // commit writes synchronously, so these values are stored before the process is
                // ended below.
                preferences.getPreferences().edit().putBoolean("first_time", true).commit();
                preferences.getPreferences().edit().putInt("environment", selectedEnv.getId()).commit();

                // clear selected store
                preferences.setStoreId(0L);
                // reset update time
                AppPreferences.getInstance(getContext()).getPreferences().edit().remove("config_update_time").commit();
                AppPreferences.getInstance(getContext()).getPreferences().edit().remove("store_update_time").commit();

                Context context = getContext();
                Intent intent = new Intent(context, SplashActivity.class);
                // The new task with a cleared task stack starts the splash screen fresh, asks it
                // to update the configuration, and carries the environment name under "toast".
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("update_config", true);
                intent.putExtra("toast", selectedEnv.getEnvName());
                context.startActivity(intent);

                // Ends the whole process right after starting the splash activity, so the app
                // comes back up with the new environment settings.
                Runtime.getRuntime().exit(0);
            }
            return true;
        }
        return false;
    }

    /**
     * Setting null text fires the text watcher, which empties searchText, hides the clear button
     * and resets the filter.
     */
    @OnClick(R.id.clear)
    public void clear() {
        // clear search text
        searchEdit.setText(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // fetch the user's location once GPS is enabled
        if (getActivity() != null && LocationHelper.checkGpsEnabled(getActivity())) {
            // Fetches the location only when an activity is attached and GPS is on; this fragment
            // is the LocationCallback that gets the result.
            locationHelper.fetchLocation(this);
        }
    }

}
