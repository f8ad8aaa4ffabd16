/*
 * Store locator screen; it differs from ChooseStoreActivity only in its base class.
 */
package com.allara.foodbasics.feature.store;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.store.StoreActivityBase;

/**
 * The store locator: hosts StoreFragment (map, list and search).
 */
public class StoreActivity extends StoreActivityBase {

    /**
     * Needs only a Context; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreActivity.class));
    }

    @Override
    public final Class<? extends Fragment> getFragmentClass() {
        return StoreFragment.class;
    }
}
