package adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.App;

import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;
import com.allara.foodbasics.model.Coupon;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;

import handler.ContextHandler;

/**
 * Base list adapter that wires item clicks, long clicks and per-child click actions on each bind.
 */
public abstract class ItemListAdapter<Item, VH extends RecyclerView.b0_2> extends RecyclerView.e_2<VH> {

    public final ArrayList<Item> items = new ArrayList<>();
    public final SparseArray<ClickAction<Item>> clickHandlers = new SparseArray<>();
    public ItemClickListener<Item> itemClickListener;
    public ItemContext<Item> longClickListener;

    public ItemListAdapter() { }

    public ItemListAdapter(ArrayList<Item> items) {
        addItems(items);
    }

    @Override
    public final RecyclerView.b0_2 f(RecyclerView parent, int viewType) {
        return createViewHolder(viewType, LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void e(VH holder, int position) {
        // Item click listener
        ItemClickListener<Item> clickListener = itemClickListener;
        View view = holder.p;
        // Listeners are set per bind and read the position at click time, since a recycled holder
        // may now show another item.
        if (clickListener != null) {
            view.setOnClickListener(v -> {
                int clickedPosition = holder.c();
                // A position of -1 or past the end, as during removal, passes null as the item.
                itemClickListener.onItemClick(v, clickedPosition >= 0 && clickedPosition < a() ?
                        getItem(clickedPosition) : null);
            });
        }

        // Long click listener: opens the coupon detail when logged in, otherwise asks for login
        if (longClickListener != null) {
            view.setOnLongClickListener(v -> {
                int clickedPosition = holder.c();
                Object item = clickedPosition >= 0 && clickedPosition < a() ? getItem(clickedPosition) : null;
                // Assumes longClickListener is a ContextHandler and the item is a Coupon; other
                // types throw ClassCastException.
                ContextHandler contextHandler = (ContextHandler) longClickListener;
                Coupon coupon = (Coupon) item;
                Reference activityReference = contextHandler.activityReference;
                boolean handled = false;
                // When the activity is gone nothing is opened and the long click is reported as
                // not handled.
                if (activityReference.get() != null) {
                    if (App.isLoggedIn()) {
                        Activity activity = (Activity) activityReference.get();
                        Intent intent = new Intent(activity, CouponDetailActivity.class);
                        intent.putExtra("coupon", coupon);
                        intent.putExtra("fromHome", true);
                        activity.startActivityForResult(intent, 101);
                    } else {
                        // Guests get a local broadcast asking for the login popup.
                        j1.a_2.a((Activity) activityReference.get()).c(new Intent("showLoginPopup"));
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
                // A child id missing from this layout is skipped.
                child.setOnClickListener(v -> {
                    int clickedPosition = holder.c();
                    if (clickedPosition >= 0 && clickedPosition < a())
                        getItem(clickedPosition);
                    action.run();
                });
            }
        }
    }

    @Override
    public int a() {
        return items.size();
    }

    public boolean addItems(Collection<? extends Item> collection) {
        return items.addAll(collection);
    }

    public void clearItems() {
        items.clear();
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    public abstract RecyclerView.b0_2 createViewHolder(int viewType, LayoutInflater inflater, RecyclerView parent);

    public interface ItemClickListener<Item> {
        void onItemClick(View view, Object item);
    }

    public interface ItemContext<Item> {
    }

    public interface ClickAction<Item> {
        void run();
    }
}
