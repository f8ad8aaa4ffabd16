package com.allara.foodbasics.feature.store;

import androidx.fragment.app.Fragment;

import app.store.StoreDetailActivityBase;

/**
 * Hosts StoreDetailFragment; the intent's "store" extra becomes its argument.
 */
public class StoreDetailActivity extends StoreDetailActivityBase {

    @Override
    public final Class<? extends Fragment> getFragmentClass() {
        // StoreDetailFragment reads the "store" argument in onCreate and uses it without a null
        // check.
        return StoreDetailFragment.class;
    }
}
