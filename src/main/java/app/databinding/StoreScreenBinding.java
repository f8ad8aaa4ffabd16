/*
 * Binds the store detail screen. The Store fills the name, phone and two address lines, and
 * expanded shows or hides the action button. Bits: 1 is the store, 2 is expanded and 4 is
 * invalidateAll. executeBindings computes the values under masks 5 and 6 and writes only the views
 * whose mask matched. The store is observed at local field 0, so a catch-all change notice from it
 * sets bit 1 again. The constructor maps 24 slots and binds the empty and error included layouts
 * that are present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allara.foodbasics.model.Address;
import com.allara.foodbasics.model.Store;
import com.metro.foodbasics.R;


public final class StoreScreenBinding extends StoreBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Views without binding tags are found by id and put in slots 8 to 23; the constructor
        // casts and reads them by those indexes.
        viewIds.put(R.id.coupon_error, 8);
        viewIds.put(R.id.coupon_empty, 9);
        viewIds.put(R.id.flyer_error, 10);
        viewIds.put(R.id.flyer_empty, 11);
        viewIds.put(R.id.banner_container, 12);
        viewIds.put(R.id.view_pager, 13);
        viewIds.put(R.id.indicators_container, 14);
        viewIds.put(R.id.button_coupons, 15);
        viewIds.put(R.id.recycler_coupons, 16);
        viewIds.put(R.id.button_flyer, 17);
        viewIds.put(R.id.week_text, 18);
        viewIds.put(R.id.recycler_flyer, 19);
        viewIds.put(R.id.button_edit_store, 20);
        viewIds.put(R.id.store_tile, 21);
        viewIds.put(R.id.store_schedule, 22);
        viewIds.put(R.id.store_pin, 23);
    }

    public StoreScreenBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 24, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private StoreScreenBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The cast order has to follow StoreBinding2's parameter order: slot 20 edit-store text, 7
        // action button, 0 scroll view, 4 street, 5 city, 6 phone, 3 name, 22 schedule.
        super(bindingComponent, view,
                (TextView) bindings[20],
                (Button) bindings[7],
                (NestedScrollView) bindings[0],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[22]);

        // These views are cast but not kept in fields; a cast throws if the layout's view type
        // differs.
        FrameLayout actionContainer = (FrameLayout) bindings[12];
        TextView button_coupons = (TextView) bindings[15];
        TextView button_flyer = (TextView) bindings[17];
        // The coupon and flyer empty views take ErrorViewBinding and the error views take
        // ErrorTitleBinding, each only when its slot was filled.
        Object coupon_empty = bindings[9];
        if (coupon_empty != null) {
            ErrorViewBinding.bind((View) coupon_empty);
        }
        Object coupon_error = bindings[8];
        if (coupon_error != null) {
            ErrorTitleBinding.bind((View) coupon_error);
        }
        Object flyer_empty = bindings[11];
        if (flyer_empty != null) {
            ErrorViewBinding.bind((View) flyer_empty);
        }
        Object flyer_error = bindings[10];
        if (flyer_error != null) {
            ErrorTitleBinding.bind((View) flyer_error);
        }
        LinearLayout indicatorsContainer = (LinearLayout) bindings[14];
        RecyclerView recycler_coupons = (RecyclerView) bindings[16];
        RecyclerView recycler_flyer = (RecyclerView) bindings[19];
        ImageView store_pin = (ImageView) bindings[23];
        ConstraintLayout store_tile = (ConstraintLayout) bindings[21];
        ViewPager view_pager = (ViewPager) bindings[13];
        TextView week_text = (TextView) bindings[18];

        // Tags are cleared on the tagged views; slots 1 and 2 are FrameLayouts with no field of
        // their own.
        actionButton.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        scrollView.setTag(null);
        streetText.setTag(null);
        cityText.setTag(null);
        phoneText.setTag(null);
        nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setExpanded(boolean value) {
        this.expanded = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Variable id 4 is expanded, matching setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Store store = this.store;
        boolean expanded = this.expanded;
        String streetLine = null;
        String cityLine = null;
        String phone = null;
        String name = null;
        // Mask 5 matches a store change (1) or invalidateAll (4).
        long storeMask = flags & 5L;
        if (storeMask != 0L) {
            Address address = null;
            if (store != null) {
                phone = store.getPhone();
                name = store.getFullName();
                address = store.getAddress();
            }
            String streetName = null;
            String streetNumber = null;
            String city = null;
            String postalCode = null;
            if (address != null) {
                streetName = address.getStreetName();
                streetNumber = address.getStreetNumber();
                city = address.getCity();
                postalCode = address.getPostalCode();
            }
            // cityLine first holds the street-number prefix and is reassigned only after
            // streetLine has read it; keep this order. "12", "Main St", "Ottawa" and "K1A" give
            // "12 Main St" and "Ottawa, K1A".
            cityLine = streetNumber + " ";
            // The city prefix is built before cityLine is overwritten below.
            String cityWithComma = city + ", ";
            streetLine = cityLine + streetName;
            cityLine = cityWithComma + postalCode;
        }

        int actionButtonVisibility = 0;
        // Mask 6 matches an expanded change (2) or invalidateAll (4).
        long expandedMask = flags & 6L;
        if (expandedMask != 0L) {
            if (expandedMask != 0L) {
                flags |= expanded ? 16L : 8L;
            }
            actionButtonVisibility = expanded ? View.VISIBLE : View.GONE;
        }

        if ((flags & 6L) != 0L) {
            // GONE removes the button from layout when collapsed; VISIBLE shows it when expanded.
            actionButton.setVisibility(actionButtonVisibility);
        }
        // The four texts are written only when the store mask matched, so an expanded change alone
        // leaves them untouched.
        if (storeMask != 0L) {
            TextViewBindingAdapter.setText(streetText, streetLine);
            TextViewBindingAdapter.setText(cityText, cityLine);
            TextViewBindingAdapter.setText(phoneText, phone);
            TextViewBindingAdapter.setText(nameText, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks, so one invalidation refreshes the texts and the button.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the registered store.
            case 0:
                return onChangeStore((Store) item, fieldId);
        }
        return false;
    }

    private boolean onChangeStore(Store item, int fieldId) {
        // Only the catch-all id 0 marks the store dirty; other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setStore(Store store) {
        // Moves the change listener to the new store before it is stored, so its later catch-all
        // notices reach onChangeStore.
        updateRegistration(0, store);
        this.store = store;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 18 is the store and id 4 is expanded; any other id returns false.
        if (18 == variableId) {
            setStore((Store) value);
            return true;
        }
        if (4 == variableId) {
            setExpanded((Boolean) value);
            return true;
        }
        return false;
    }
}
