package com.allara.foodbasics.feature.store;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.service.update.StoresUpdateService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps shared by the store locator tests. */
final class StoreScreen {
    private StoreScreen() {
    }

    /** The stores service fills the database from the stand-in, as at the app's start. */
    static void loadStores() throws Exception {
        // Runs before the service starts so the map code finds Play services declared.
        FakeMap.declarePlayServices();
        Application app = RuntimeEnvironment.getApplication();
        app.startService(new Intent(app, StoresUpdateService.class));
        // Runs the started service so the database holds the stores before any screen reads them.
        AppRunner.runServices();
    }

    /** StoreActivity.start from another screen (Plus does it), followed to the locator. */
    static StoreFragment openLocator() throws Exception {
        // StoreActivity.start needs a launching activity; a bare Activity is set up to call it
        // from.
        StoreActivity.start(Robolectric.setupActivity(Activity.class));
        FragmentActivity locator = (FragmentActivity) AppRunner.follow(null);
        // The locator fragment is the one placed in the content root.
        return (StoreFragment) locator.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The texts shown in a view and its children. */
    static List<String> texts(android.view.View view) {
        // Depth first in child order; a TextView subclass such as a Button counts as text and is
        // not descended into.
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The store names of the list, in its order. */
    static List<String> listed(StoreFragment fragment) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items, i.e. the filtered and sorted list, not the rows drawn.
        for (Store store : fragment.storeListFragment.adapter.items) {
            names.add(store.getName());
        }
        return names;
    }
}
