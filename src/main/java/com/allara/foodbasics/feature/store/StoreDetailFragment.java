/*
 * Shows the single store received as the "store" argument, which is read in onCreate before any
 * view exists. onViewCreated binds the store and then adds one opening-hour row per entry of its
 * regular hours into the binding's container. chooseStore, call and openMap all act on that same
 * store, and chooseStore closes the hosting screen when it is done.
 */
package com.allara.foodbasics.feature.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.App;
import app.databinding.OpeningHourBinding;
import app.databinding.StoreBinding;
import app.network.ApiClientFactory;
import app.store.StoreDetailFragmentBase;
import app.ui.ToastHelper;

import com.allara.foodbasics.model.OpeningHour;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.metro.foodbasics.R;

import drabezo.AppPreferences;

import java.text.DateFormatSymbols;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.MapsLauncher;

/**
 * Details of one store: address, phone and opening hours, with call, directions and choose
 * actions.
 */
public class StoreDetailFragment extends StoreDetailFragmentBase {

    /**
     * Set once in onCreate, and every other method expects it to be non-null.
     */
    public Store store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The arguments must hold a "store" Parcelable, which the hosting activity fills from its
        // intent extra.
        super.onCreate(savedInstanceState);
        // load store from arguments
        store = getArguments().getParcelable("store");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_detail, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind attaches the binding to the view that onCreateView already inflated.
        StoreBinding binding = DataBindingUtil.bind(view);
        binding.setStore(store);
        // One row per day; the list starts on Sunday (Calendar.DAY_OF_WEEK - 1).
        List<OpeningHour> hours = store.getRegularOpeningHours();
        // getWeekdays() returns eight entries: index 0 is empty and indexes 1 to 7 run Sunday to
        // Saturday, hence the i + 1 below.
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        if (hours != null) {
            for (int i = 0; i < hours.size(); i++) {
                // Passing true attaches each row to the container as it is inflated, so the rows
                // keep list order.
                OpeningHourBinding hourBinding = DataBindingUtil.inflate(inflater, R.layout.item_open_hour, binding.container, true);
                // Example: i = 0 reads weekdays[1], Sunday, and i = 6 reads weekdays[7], Saturday.
                // An eighth entry, i = 7, gets a null title because 8 is not below the array
                // length.
                hourBinding.setTitle(i + 1 < weekdays.length ? weekdays[i + 1] : null);
                hourBinding.setOpeningHour(hours.get(i));
            }
        }
        binding.executePendingBindings();
    }

    /**
     * Makes this the user's store: saved in the preferences, sent to the account when signed in,
     * and broadcast so the screens showing the store reload.
     */
    public void chooseStore() {
        Context context = getContext();
        // Returns early when the fragment is detached, since the preferences, broadcast, toast and
        // finish all need the context or the activity.
        if (getActivity() == null || context == null) {
            return;
        }
        // The local choice is saved first, whether or not the user is signed in.
        AppPreferences.getInstance(context).setStoreId(store.getId());
        if (App.isSignedIn()) {
            // enqueue sends the update in the background, so the broadcast and finish below run
            // without waiting for its answer.
            ApiClientFactory.getApi(context)
                    .updateStore("Bearer " + App.getAccessToken(), ModelMapper.INSTANCE.toUpdateStoreIdDTO((int) store.getId()))
                    .enqueue(new Callback<Token>() {
                        @Override
                        public void onResponse(Call<Token> call, Response<Token> response) {
                        }

                        @Override
                        public void onFailure(Call<Token> call, Throwable t) {
                        }
                    });
        }
        // A local broadcast stays inside the app's own process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("broadcastStoreUpdated"));
        ToastHelper.showSuccessToastWithText(getActivity(), R.string.store_selected_title, 0, 0);
        getActivity().finish();
    }

    /**
     * Opens the dialer with the store's phone number.
     */
    public void call() {
        // ACTION_DIAL only fills in the dialer, and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store.getPhone()));
        startActivity(intent);
    }

    /**
     * Opens the store's location in a maps app for directions.
     */
    public void openMap() {
        // With a location the query is "lat,lng(name)", for example "43.65,-79.38(Main St)";
        // without one it is the text of the store's address.
        String query = store.getGeolocation() != null
                ? store.getGeolocation().latitude + "," + store.getGeolocation().longitude + "(" + store.getName() + ")"
                : String.valueOf(store.getAddress());
        // Uri.encode leaves commas and parentheses as they are and escapes the rest, so "Main St"
        // becomes "Main%20St". The 0,0 coordinates let the q parameter pick the place.
        MapsLauncher.open(requireContext(), "geo:0,0?q=" + Uri.encode(query, ",()"));
    }
}
