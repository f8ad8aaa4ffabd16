/*
 * Presents grocery items as one flat list of section headers and item rows, or as a single
 * placeholder row when there are no items. Items live in a map from section to a timestamp-ordered
 * SortedList. Every position lookup (count, view type, item, section, id) walks that map through
 * resolvePosition, so each section takes one header plus its items, in map order. Each item row
 * pairs its item with a swipe-reveal layout, whose open state and drag lock are kept in swipeState
 * under the key from getItemKey. The row holder's delete and toggle handlers edit both the data
 * and those swipe states.
 */
package com.allara.foodbasics.feature.grocery_list;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import adapter.ItemListAdapter;

import feature.flyer.navigation.FlyerProductCache;

import app.databinding.GroceryItemBinding;

import app.recycler.BaseViewHolder;

import sorting.VariantComparator;

import swipe.SwipeDragStateListener;
import swipe.SwipeStateHelper;

import app.ui.NumberPickerClickListener;
import app.ui.QuantityClickListener;

import com.allara.foodbasics.model.GroceryItem;
import com.allara.foodbasics.model.GrocerySection;
import com.allara.foodbasics.model.enums.GroceryItemType;
import com.allara.foodbasics.ui.FixedSwipeRevealLayout;
import com.metro.foodbasics.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class GroceryListAdapter extends ItemListAdapter {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * These are the view type ids; the empty row also returns 5 as its stable id in getItemId.
     */
    private static final int TYPE_EMPTY = 5;

    public final Context context;

    /**
     * Section order comes from the map's comparator. clearItems swaps in a new map, so any
     * reference taken earlier goes stale.
     */
    public TreeMap<GrocerySection, SortedList<GroceryItem>> sections = new TreeMap<>(new VariantComparator(1));
    public final SwipeStateHelper swipeState = new SwipeStateHelper();
    public final GroceryItemComparator comparator = new GroceryItemComparator();

    /**
     * Registered on each bound item; when a listener is set and the note property changes, it
     * calls that item's update.
     */
    public final Observable.OnPropertyChangedCallback noteChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (GroceryListAdapter.this.listener != null
                    && observable instanceof GroceryItem
                    && i == R.integer.property_id_note) {
                ((GroceryItem) observable).update();
            }
        }
    };

    public interface GroceryItemListener {
    }

    public GroceryItemListener listener;

    /**
     * Row holder for one item. Its handlers read the bound item from binding and drive the shared
     * swipeState with the same key that onBindViewHolder uses.
     */
    public class GroceryItemViewHolder extends BaseViewHolder {

        public final GroceryItemBinding binding;
        public final GroceryListAdapter adapter = GroceryListAdapter.this;

        public GroceryItemViewHolder(View itemView) {
            super(itemView);
            binding = GroceryItemBinding.bind(itemView);
        }

        @OnClick(R.id.delete)
        public void onDelete() {
            // Acts only while a listener is set and the row's swipe layout reports state 2. The
            // listener must be the GroceryListFragment, since it is cast below.
            if(listener == null || binding.swipeLayout.state != 2) return;
            String key = getItemKey(binding.getItem());
            swipeState.closeLayout(key);
            GroceryItem item = binding.getItem();
            GroceryListFragment fragment = (GroceryListFragment) listener;
            item.removeFromList();
            GroceryListAdapter listAdapter = fragment.getGroceryAdapter();
            // Finds the flat position by scanning the fragment's adapter with equals. If no row
            // matches, position stays -1 and only the fragment refresh and the cache removal below
            // run.
            int position = -1;
            for (int i = 0; i < listAdapter.getItemCount(); i++) {
                GroceryItem candidate = listAdapter.getItem(i);
                if (candidate != null && candidate.equals(item)) {
                    position = i;
                    break;
                }
            }
            // Position 0 is always a section header
            if (position > 0) {
                Pair<Integer, Integer> pair = listAdapter.resolvePosition(position);
                GrocerySection section = listAdapter.getSection(position);
                SortedList<GroceryItem> sortedList = listAdapter.sections.get(section);
                // The last item of a section takes its header with it, so the whole section is
                // dropped and the list redrawn instead of one row being removed.
                if (sortedList.size() == 1) {
                    listAdapter.sections.remove(section);
                    listAdapter.notifyDataSetChanged();
                } else {
                    // pair.second counts the header as 0, so item k sits at index k - 1. With
                    // sizes [2, 3], position 5 gives pair (1, 2) and index 1.
                    int index = pair.second - 1;
                    // throws if the index is out of range
                    sortedList.get(index);
                    sortedList.removeItemAt(index);
                    listAdapter.notifyItemRemoved(position);
                }
            }
            fragment.refreshState();
            // The product cache is created on first use, and then the deleted item's id is removed
            // from it.
            if (FlyerProductCache.instance == null) {
                FlyerProductCache.instance = new FlyerProductCache();
            }
            FlyerProductCache.instance.productsById.remove(item.getId());
        }

        @OnClick({R.id.strike_icon, R.id.collected_icon})
        public void toggleCollected() {
            // A collected item gets the delete action and a locked swipe, and loses note
            // editing.
            binding.getItem().setCollected(!binding.getItem().isCollected());
            // The flag flips in memory even without a listener; update runs only when a listener
            // is set.
            if(listener != null) binding.getItem().update();
            updateSwipeState(binding.getItem().isCollected());
            binding.deleteContainer.setVisibility(binding.getItem().isCollected() ? View.VISIBLE : View.GONE);
            binding.noteInput.setEnabled(!binding.getItem().isCollected());
        }

        @OnClick(R.id.quantity)
        public void onQuantityClicked() {
            // Rows that show the delete action, which toggleCollected sets for collected items,
            // ignore quantity taps.
            if(binding.deleteContainer.getVisibility() != View.VISIBLE) {
                // Closes and locks the swipe while the dialog is up.
                updateSwipeState(true);

                Context context = itemView.getContext();
                // The quantity label must hold a plain integer, or parseInt throws
                // NumberFormatException.
                int currentQuantity = Integer.parseInt(binding.quantityText.getText().toString());
                QuantityChangeListener changeListener = new QuantityChangeListener(this);
                NumberPicker picker = new NumberPicker(context);
                picker.setMinValue(1);
                picker.setMaxValue(100);
                picker.setValue(currentQuantity);
                // The dialog can't be cancelled by back or by an outside tap. OK passes the
                // picker's value and Cancel passes the original quantity, both to the same change
                // listener.
                new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle(R.string.quantity_dialog_title)
                        .setPositiveButton(R.string.ok, new NumberPickerClickListener(changeListener, picker))
                        .setNegativeButton(R.string.cancel, new QuantityClickListener(changeListener, currentQuantity))
                        .setView(picker)
                        .create()
                        .show();
            }
        }

        @OnFocusChange(R.id.item_note)
        public void onNoteFocusChange(boolean hasFocus) {
            updateSwipeState(hasFocus);
        }

        /**
         * Locking closes the layout first, so a row never stays open while locked; unlocking
         * leaves it closed.
         */
        public final void updateSwipeState(boolean lockDrag) {
            String key = getItemKey(binding.getItem());
            if (lockDrag) {
                swipeState.closeLayout(key);
                swipeState.setLocked(true, key);
            } else {
                swipeState.setLocked(false, key);
            }
        }
    }

    public static class TitleViewHolder extends BaseViewHolder {

        @BindView(R.id.title)
        protected TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static final class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stable ids let RecyclerView match rows across changes by the values from getItemId.
     */
    public GroceryListAdapter(ViewComponentManager.FragmentContextWrapper context) {
        this.context = context;
        setHasStableIds(true);
        swipeState.openOnlyOne = true;
    }

    /**
     * A GroceryItem with id 42 gives "GroceryItem-42". Subclasses get their own prefix, so equal
     * ids in different classes don't share swipe state.
     */
    public static String getItemKey(GroceryItem item) {
        return item.getClass().getSimpleName() + "-" + item.getId();
    }

    @Override
    public final BaseViewHolder createViewHolder(int viewType, LayoutInflater inflater, RecyclerView parent) {
        switch (viewType) {
            case TYPE_ITEM:
                return new GroceryItemViewHolder(inflater.inflate(R.layout.item_grocery, parent, false));

            case TYPE_HEAD:
                return new TitleViewHolder(inflater.inflate(R.layout.item_title, parent, false));

            case TYPE_EMPTY:
                return new EmptyViewHolder(inflater.inflate(R.layout.item_grocery_empty, parent, false));

        }
        // Only view types 0, 1 and 5 are accepted.
        throw new IllegalArgumentException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleViewHolder) {
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            holder.title.setText(getSection(position).getName(viewHolder.itemView.getContext()));
        } else if (viewHolder instanceof GroceryItemViewHolder) {
            GroceryItem item = getItem(position);
            item.addOnPropertyChangedCallback(noteChangeCallback);
            String key = getItemKey(item);

            GroceryItemViewHolder holder = (GroceryItemViewHolder) viewHolder;
            // Attach the swipe layout to this item's key and restore its open/closed state
            FixedSwipeRevealLayout swipeLayout = holder.binding.swipeLayout;
            if (swipeLayout.layoutCount < 2) {
                swipeLayout.requestLayout();
            }
            // A recycled layout may still be mapped to its previous item's key, so it is unmapped
            // before being mapped to this one.
            swipeState.layouts.values().remove(swipeLayout);
            swipeState.layouts.put(key, swipeLayout);
            // Stops any drag left over from the row's previous item before this item's state is
            // restored.
            swipeLayout.aborted = true;
            swipeLayout.dragHelper.abort();
            swipeLayout.setDragStateChangeListener(new SwipeDragStateListener(swipeState, key, swipeLayout));
            // A key seen for the first time is recorded as state 0 and closed. For a known key,
            // states other than 0, 1 and 4 reopen the layout. Neither case animates.
            if (!swipeState.states.containsKey(key)) {
                swipeState.states.put(key, 0);
                swipeLayout.close(false);
            } else {
                int state = swipeState.states.get(key);
                if (state != 0 && state != 1 && state != 4) {
                    swipeLayout.open(false);
                } else {
                    swipeLayout.close(false);
                }
            }
            // The drag lock is applied from lockedKeys first; then collected items are locked and
            // all others unlocked.
            swipeLayout.setLockDrag(swipeState.lockedKeys.contains(key));
            if (item.isCollected()) {
                swipeState.setLocked(true, key);
            } else {
                swipeState.setLocked(false, key);
            }
            holder.binding.setItem(getItem(position));
        }
    }

    @Override
    public final boolean addItems(Collection collection) {
        // Inserts or replaces each item in its section's SortedList; the comparator's callbacks do
        // nothing, so no adapter notification is sent here.
        Iterator iterator = collection.iterator();
        while (true) {
            GroceryItem item;
            SortedList sortedList;
            if (!iterator.hasNext()) {
                return true;
            } else {
                item = (GroceryItem) iterator.next();
                GroceryItemType itemType = item.getType();
                // Sections are keyed by the item's type and created when the first item of that
                // type arrives. Any element that is not a GroceryItem throws ClassCastException.
                if (!sections.containsKey(itemType)) {
                    sections.put(itemType, new SortedList<>(GroceryItem.class, comparator));
                }
                sortedList = sections.get(itemType);
            }

            // Binary search ordered by timestamp: an item with the same id at the found index
            // replaces the stored one in place, otherwise it is inserted there.
            sortedList.add(item);
        }
    }

    @Override
    public int getItemCount() {
        // The placeholder row needs a position of its own even when there is no data.
        if(isEmpty()) return 1;

        // Each section adds its items plus one header, so sizes [2, 3] give 3 + 4 = 7.
        int count = 0;
        for(GrocerySection section : sections.keySet()) {
            SortedList list = sections.get(section);
            count += (list.size() + 1);
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);
        // Header ids hash the section name and item ids hash type plus id, starting at 7 and
        // multiplying by 31 with int wraparound. For the name "Ab": 7*31+65 = 282, then 282*31+98
        // = 8840.
        int hash = 7;

        if (type == TYPE_EMPTY) {
            return type;
        }

        GroceryItem item = getItem(position);
        if (item == null) {
            String stringName = getSection(position).getName(context);
            for(int i = 0; i < stringName.length(); i++) {
                hash = hash * 31 + stringName.charAt(i);
            }
        } else {
            String stringId = item.getType().toString() + item.getId();
            for(int i = 0; i < stringId.length(); i++) {
                hash = hash * 31 + stringId.charAt(i);
            }
        }
        return hash;
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return TYPE_EMPTY;
        }

        // A null from getItem marks a header, and that includes position 0, which is always the
        // first section's header.
        if (getItem(position) == null)
            return TYPE_HEAD;
        else
            return TYPE_ITEM;
    }

    public GrocerySection getSection(int position) {
        // Copies the keys in map order and picks the group index that resolvePosition returns.
        return (new ArrayList<GrocerySection>(sections.keySet())).get(resolvePosition(position).first);
    }

    @Override
    public final GroceryItem getItem(int position) {
        // Position 0 is the first header, so it returns null without resolving.
        if (position > 0) {
            Pair<Integer, Integer> pair = resolvePosition(position);
            if (pair.second == 0) return null;
            return (new ArrayList<>(sections.values())).get(pair.first).get(pair.second - 1);
        }
        return null;
    }

    /**
     * While the position lies past a section's last item, that section's block (size + 1) is
     * subtracted. The remainder is 0 for the header or k for the k-th item. With sizes [2, 3],
     * position 3 gives (1, 0) and position 4 gives (1, 1).
     */
    public final Pair<Integer, Integer> resolvePosition(int position) {
        List<SortedList<GroceryItem>> values = new ArrayList<>(sections.values());
        int groupPosition = 0;
        for (; position > values.get(groupPosition).size() && groupPosition <= values.size(); groupPosition++)
            position -= (values.get(groupPosition).size() + 1);
        return new Pair(groupPosition, position);
    }

    @Override
    public final void clearItems() {
        // No notification is sent from here.
        sections = new TreeMap<>(new VariantComparator(1));
    }

    public final boolean isEmpty() {
        // True when no section holds an item, including when sections exist but all their lists
        // are empty.
        List<GroceryItem> items = new ArrayList<>();
        for(GrocerySection section : sections.keySet()) {
            SortedList<GroceryItem> groceryItemSortedList = sections.get(section);
            for(int i = 0; i < groceryItemSortedList.size(); ++i){
                items.add(groceryItemSortedList.get(i));
            }
        }
        return items.isEmpty();
    }
}
