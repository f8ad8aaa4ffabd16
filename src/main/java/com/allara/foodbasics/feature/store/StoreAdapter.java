/*
 * Backs the locator's store RecyclerView: a store list sorted once at construction, plus an
 * optional leading header row. Every row, the header included, uses one item_store_list binding.
 * onBindViewHolder tells the rows apart by comparing the position with headerCount(), which shifts
 * each store index by one when the header is on. Stores added later with addItems are not
 * re-sorted.
 */
package com.allara.foodbasics.feature.store;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StoreHeaderBinding;

import com.allara.foodbasics.model.Store;
import com.google.android.gms.maps.model.LatLng;
import com.metro.foodbasics.R;

import app.store.StoreDistanceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Store list of the locator. With headerEnabled the first row is the product finder header, whose
 * tap runs productFinderCallback; a store row opens that store's details. The items start sorted
 * by StoreDistanceComparator: by name, and by distance once userLocation is known.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    public final Context context;
    public final List<Store> items = new ArrayList<>();
    public LatLng userLocation;
    public boolean headerEnabled;
    /**
     * Runs on a header tap, so it has to be set whenever headerEnabled is true.
     */
    public Callable productFinderCallback;

    /**
     * The given list is copied, so later changes to it don't reach the adapter, and null gives an
     * empty list. The comparator receives the adapter itself so it can read userLocation, which is
     * still null at this point.
     */
    public StoreAdapter(Context context, List<Store> stores) {
        this.context = context;
        if (stores != null) {
            items.addAll(stores);
        }
        // The chosen store first, then by name until the user's location is known.
        Collections.sort(items, new StoreDistanceComparator(this));
    }

    public final void clearItems() {
        items.clear();
    }

    /**
     * Appends without sorting or notifying, so the caller has to call a notify method afterwards.
     */
    public final void addItems(List<Store> stores) {
        items.addAll(stores);
    }

    /**
     * With the header on, position 0 is the header and store i sits at position i + 1.
     */
    public final int headerCount() {
        return headerEnabled ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Example: 5 stores with the header on gives 6 rows.
        return items.size() + headerCount();
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so any holder can be rebound as either a header row or a
        // store row.
        StoreHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_store_list, parent, false);
        return new StoreViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        StoreHeaderBinding binding = holder.binding;
        if (position < headerCount()) {
            // The header shows only its title; a tap asks for the product finder URL.
            binding.setStore(null);
            binding.setTitle(context.getString(R.string.product_finder_title));
            binding.setExpanded(false);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        productFinderCallback.call();
                    } catch (Exception e) {
                        // Any exception from the callback is rethrown unchecked, so it propagates
                        // out of the click rather than being dropped.
                        throw new RuntimeException(e);
                    }
                }
            });
        } else {
            // Subtracting headerCount() maps the row back to its store; with the header on,
            // position 3 reads items[2].
            final Store store = items.get(position - headerCount());
            binding.setStore(store);
            // Both title and store are reset, because a recycled holder may last have shown the
            // other kind of row.
            binding.setTitle(null);
            binding.setExpanded(false);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StoreDetailActivity.class);
                    // The store travels as a Parcelable extra, which StoreDetailActivity passes on
                    // to its fragment.
                    intent.putExtra("store", store);
                    context.startActivity(intent);
                }
            });
        }
        // Binds at once so a recycled row never shows its previous content for a frame.
        binding.executePendingBindings();
    }

    public static final class StoreViewHolder extends RecyclerView.ViewHolder {
        public final StoreHeaderBinding binding;

        public StoreViewHolder(StoreHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
