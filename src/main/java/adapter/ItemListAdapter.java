/*
 * Backs a RecyclerView with the items list. onCreateViewHolder delegates to the subclass's
 * createViewHolder, and onBindViewHolder attaches item click, long click and per-child click
 * handlers to each bound row. Each handler looks up the row's adapter position when it is clicked,
 * not the bind position, so a row that has shifted after binding still maps to its current item.
 * The listeners and clickHandlers are read at bind time, so they must be set before rows are
 * bound, or the rows rebound. The long-click path expects a ContextHandler listener and Coupon
 * items, and it either opens the coupon detail screen or asks for a login.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.recyclerview.widget.RecyclerView;

import app.App;

import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;
import com.allara.foodbasics.model.Coupon;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;

import handler.ContextHandler;

public abstract class ItemListAdapter<Item, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Maps a child view id to the action that runs when that child is clicked in any bound row.
     */
    public final SparseArray<ClickAction<Item>> clickHandlers = new SparseArray<>();
    public ItemClickListener<Item> itemClickListener;
    public ItemContext<Item> longClickListener;

    public ItemListAdapter() { }

    public ItemListAdapter(ArrayList<Item> items) {
        addItems(items);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The unchecked cast relies on the subclass returning a holder of the adapter's VH type.
        return (VH) createViewHolder(viewType, LayoutInflater.from(parent.getContext()), (RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Item click listener
        ItemClickListener<Item> clickListener = itemClickListener;
        View view = holder.itemView;
        if (clickListener != null) {
            view.setOnClickListener(v -> {
                // The position is read at click time; getAdapterPosition gives NO_POSITION (-1)
                // for a removed row, and the bounds check then passes null as the item.
                int clickedPosition = holder.getAdapterPosition();
                itemClickListener.onItemClick(v, clickedPosition >= 0 && clickedPosition < getItemCount() ?
                        getItem(clickedPosition) : null);
            });
        }

        // Long click listener: opens the coupon detail when logged in, otherwise asks for login
        if (longClickListener != null) {
            view.setOnLongClickListener(v -> {
                int clickedPosition = holder.getAdapterPosition();
                // Same lookup as the click handler; a -1 position yields a null coupon, which is
                // still put into the intent.
                Object item = clickedPosition >= 0 && clickedPosition < getItemCount() ? getItem(clickedPosition) : null;
                ContextHandler contextHandler = (ContextHandler) longClickListener;
                Coupon coupon = (Coupon) item;
                Reference activityReference = contextHandler.activityReference;
                boolean handled = false;
                // When the referenced activity has been cleared, nothing opens and false is
                // returned, so the long click is not consumed.
                if (activityReference.get() != null) {
                    if (App.isLoggedIn()) {
                        Activity activity = (Activity) activityReference.get();
                        Intent intent = new Intent(activity, CouponDetailActivity.class);
                        intent.putExtra("coupon", coupon);
                        intent.putExtra("fromHome", true);
                        // Request code 101 tags the result that comes back to the activity's
                        // onActivityResult.
                        activity.startActivityForResult(intent, 101);
                    } else {
                        // When the user is not logged in, a local broadcast with action
                        // showLoginPopup goes to any receiver in the app registered for it.
                        LocalBroadcastManager.getInstance((Activity) activityReference.get()).sendBroadcast(new Intent("showLoginPopup"));
                    }
                    handled = true;
                }
                return handled;
            });
        }

        // Other click actions
        for (int i = 0; i < clickHandlers.size(); i++) {
            View child = view.findViewById(clickHandlers.keyAt(i));
            ClickAction<Item> action = clickHandlers.valueAt(i);
            if (child != null && action != null) {
                // The action takes no arguments, so it behaves the same for every row.
                child.setOnClickListener(v -> {
                    int clickedPosition = holder.getAdapterPosition();
                    if (clickedPosition >= 0 && clickedPosition < getItemCount())
                        getItem(clickedPosition);
                    action.run();
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean addItems(Collection<? extends Item> collection) {
        // Appends without notifying the RecyclerView; callers must call a notify method for the
        // list to redraw.
        return items.addAll(collection);
    }

    public void clearItems() {
        items.clear();
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    public abstract RecyclerView.ViewHolder createViewHolder(int viewType, LayoutInflater inflater, RecyclerView parent);

    public interface ItemClickListener<Item> {
        void onItemClick(View view, Object item);
    }

    public interface ItemContext<Item> {
    }

    public interface ClickAction<Item> {
        void run();
    }
}
