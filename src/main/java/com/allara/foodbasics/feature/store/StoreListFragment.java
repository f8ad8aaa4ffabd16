/*
 * Shows the store list in a RecyclerView and opens the product finder web page. onViewCreated
 * builds a StoreAdapter from the "stores" argument, sets its header flag from the saved product
 * finder setting, and gives it a StoreListLoadTask holding this fragment, which is the Retrofit
 * callback. A local broadcast about a product finder URL update refreshes the header flag. A
 * non-empty URL in a successful response opens a web view, while an empty URL, an unsuccessful
 * response or a failure shows the unavailable message.
 */
package com.allara.foodbasics.feature.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.StoreListFragmentBase;
import app.store.StoreListLoadTask;

import butterknife.BindView;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.model.dto.ProductFinderUrlDTO;
import com.allara.foodbasics.ui.ProductFinderMessenger;
import com.metro.foodbasics.R;

import drabezo.AppPreferences;

import decoration.DividerDecoration;

import app.ui.AnalyticsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListFragment extends StoreListFragmentBase implements Callback<ProductFinderUrlDTO> {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created in onViewCreated and also used by the parent StoreFragment, which refills and sorts
     * it on searches and store updates.
     */
    public StoreAdapter adapter;
    /**
     * Dismissed when a response or failure arrives, if one was set.
     */
    public AlertDialog progressDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // prepare list
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        // prepare adapter
        ArrayList<Store> stores = getArguments().getParcelableArrayList("stores");
        adapter = new StoreAdapter((ContextWrapper) getContext(), stores);
        // prepare info header enabled state
        adapter.headerEnabled = AppPreferences.LocaleHelper.getInstance(requireContext()).isProductFinderEnabled();
        list.setAdapter(adapter);
        // register receiver
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver,
                new IntentFilter("broadcastProductFinderUrlUpdated"));
        // The adapter holds this task as its product finder callback, and the task is given this
        // fragment.
        adapter.productFinderCallback = new StoreListLoadTask(this);
    }

    /**
     * Refreshes only the adapter's header flag from the saved setting.
     */
    public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // update info header enabled state
            adapter.headerEnabled = AppPreferences.LocaleHelper.getInstance(requireContext()).isProductFinderEnabled();
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop listen to product finder url update
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
    }

    @Override
    public final void onResponse(Call<ProductFinderUrlDTO> call, Response<ProductFinderUrlDTO> response) {

        // Only a successful HTTP response is handled here; any other response goes to onFailure
        // with the error body text as the exception message.
        if(response.isSuccessful()) {
            if(progressDialog != null) {
                progressDialog.dismiss();
            }

            // Checked after the dialog is dismissed, so the dialog closes even when the fragment
            // is detached.
            if (getActivity() == null || getContext() == null) return;

            // A successful response with no body closes the dialog and shows nothing.
            if(response.body() != null) {
                ProductFinderUrlDTO productFinderUrlDTO = response.body();
                // An empty webviewUrl is treated as unavailable and gets the same message as a
                // failure.
                if (!productFinderUrlDTO.webviewUrl.isEmpty()) {
                    AnalyticsHelper.logScreenView(this, "ProductLocator");
                    WebViewActivity.startWebView(getContext(), getString(R.string.product_finder_title), productFinderUrlDTO.webviewUrl);
                } else {
                    // message to notify user of temporary failures
                    ProductFinderMessenger messenger = new ProductFinderMessenger(requireContext(), requireActivity());

                    // show unavailable message
                    messenger.loadSorryMessage();
                    messenger.loadUnavailableMessage();
                    messenger.scheduleDisplay();
                }
            }

        } else {
            onFailure(call, new Exception(response.errorBody().toString()));
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {

        // dismiss progress dialog when fails
        if(progressDialog != null) {
            progressDialog.dismiss();
        }

        // Stops when the fragment is detached, since requireContext and requireActivity below
        // would throw.
        if(getActivity() == null || getContext() == null) return;

        // message to notify user of temporary failures
        ProductFinderMessenger messenger = new ProductFinderMessenger(requireContext(), requireActivity());

        // show unavailable message
        messenger.loadSorryMessage();
        messenger.loadUnavailableMessage();
        messenger.scheduleDisplay();

    }

}
