package com.allara.foodbasics.feature.store;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.store.ChooseStoreActivityBase;

/**
 * Screen where the user chooses a store: the store locator (StoreFragment).
 */
public class ChooseStoreActivity extends ChooseStoreActivityBase {

    public static void start(Context context) {
        // Started without the new-task flag, so the context should be an Activity.
        context.startActivity(new Intent(context, ChooseStoreActivity.class));
    }

    @Override
    public final Class<? extends Fragment> getFragmentClass() {
        // The same fragment StoreActivity hosts; only the base class differs.
        return StoreFragment.class;
    }
}
