/*
 * Shows one store in a small info window and offers two actions on it. The store comes from the
 * "store" argument in onCreate and is bound into the layout through data binding. Tapping the
 * container opens the store detail screen. The select button saves the store as the chosen one,
 * dismisses the dialog, starts navigation if a store selection was pending, and finishes the
 * activity stack.
 */
package com.allara.foodbasics.feature.store;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.store.StoreInfoWindowFragmentBase;

import butterknife.OnClick;

import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.allara.foodbasics.model.Store;
import com.metro.foodbasics.R;

import drabezo.AppPreferences;

import app.databinding.StoreHeaderBinding2;

import com.allara.foodbasics.ui.DialogManager;

import app.ui.AnalyticsHelper;
import app.ui.ToastHelper;

public class StoreInfoWindowFragment extends StoreInfoWindowFragmentBase {

    public static final int DEFAULT_INDEX = 0;
    public Store store;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load store from arguments
        store = getArguments().getParcelable("store");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_locator_info_window, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DataBindingUtil.bind attaches the generated binding to the view that is already
        // inflated, and setStore fills it.
        StoreHeaderBinding2 binding = DataBindingUtil.bind(view);
        binding.setStore(store);
    }

    @OnClick(R.id.container)
    public void open() {
        Context context = getContext();
        Intent intent = new Intent(context, StoreDetailActivity.class);
        // The whole Store is passed as a parcelable extra under "store".
        intent.putExtra("store", store);
        context.startActivity(intent);
    }

    @OnClick(R.id.select)
    public void select() {
        // Does nothing if the fragment is detached, since the code below needs both the activity
        // and a context.
        if (getActivity() != null && getContext() != null) {
            AnalyticsHelper.logEvent(getActivity(), getString(R.string.EVENT_locator), getString(R.string.ACTION_select_store_map), getString(R.string.SCREEN_StoreActivity));

            AppPreferences.LocaleHelper.getInstance(getContext()).setStoreId(store.getId());

            DialogManager.getInstance().dismiss();

            // show toast message
            ToastHelper.showSuccessToastWithText(getActivity(), R.string.store_selected_title, 0,0);

            // continue to other intent's action
            if(AppPreferences.LocaleHelper.getInstance(getContext()).getPreferences().getBoolean("store_selection_pending", false)) {
                // The pending flag is removed before NavigationActivity starts, so navigation runs
                // once per pending selection.
                AppPreferences.LocaleHelper.getInstance(getContext()).getPreferences().edit().remove("store_selection_pending").apply();
                NavigationActivity.start((ContextWrapper) getContext());
            }

            // finish others intent
            getActivity().finishAffinity();
        }
    }



}
