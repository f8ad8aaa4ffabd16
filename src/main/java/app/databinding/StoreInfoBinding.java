/*
 * Shows a Store's name, street line, city line and phone in four text views, and redraws them when
 * the store reports a change. setStore registers the store as observed field 0, and onFieldChange
 * turns a whole-object notification into dirty bit 0x1. executeBindings reads the store and its
 * address to build the text lines, and invalidateAll's bit 0x2 forces the same refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allara.foodbasics.model.Address;
import com.allara.foodbasics.model.Store;
import com.metro.foodbasics.R;

public final class StoreInfoBinding extends StoreBinding {

    /**
     * Id-to-slot table for the call, direction and choose buttons and the opening-hours container,
     * placed in slots 5 to 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button_call, 5);
        sViewsWithIds.put(R.id.button_direction, 6);
        sViewsWithIds.put(R.id.button_choose, 7);
        sViewsWithIds.put(R.id.open_hours_container, 8);
    }

    // views
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;

    // ui

    public long dirtyFlags;

    /**
     * Looks up 9 slots: slot 0 is the root scroll view, slots 1 to 4 are the bound text views and
     * slots 5 to 8 come from the id table.
     */
    public StoreInfoBinding(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 9, null, sViewsWithIds));
    }

    private StoreInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The container passed to the base class is slot 8, the view with the open_hours_container
        // id.
        super(component, root, (LinearLayout) bindings[8]);
        // -1 marks everything dirty until invalidateAll narrows the flags to 0x2.
        dirtyFlags = -1;
        ((ScrollView) bindings[0]).setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Takes and clears the flags under the lock. With either bit set it reads the store and, if
     * present, its address, then writes all four texts. A null store leaves every text null; a
     * store without an address shows its name and phone, while both address lines become null.
     */
    @Override
    public final void executeBindings() {

        long localDirtyFlags;
        String streetNumber = null;
        String streetLine = null;
        String phoneText = null;
        Store store = this.store;
        String storeName = null;
        String cityLine = null;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        if ((localDirtyFlags & (0x0000000000000003L)) != 0) {
            String phone = null;
            String name = null;

            Address address1 = null;
            if (store != null) {
                phone = store.getPhone();
                name = store.getName();
                address1 = store.getAddress();
            }
            String streetName = null;
            String city = null;
            String postalCode = null;
            if (address1 != null) {
                streetNumber = address1.getStreetNumber();
                streetName = address1.getStreetName();
                postalCode = address1.getPostalCode();
                city = address1.getCity();
            }

            // The joins build the street line from the number, a space and the name, and the city
            // line from the city, a comma and the postal code.
            if (address1 != null) {
                // Example: number "12" and name "Main St" give "12 Main St"; city "Ottawa" and
                // postal code "K1A 0B1" give "Ottawa, K1A 0B1".
                streetLine = streetNumber + " ";
                cityLine = city + ", ";
                streetLine = streetLine + streetName;
                cityLine = cityLine + postalCode;
            }
            // Name and phone are copied directly and need no address.
            phoneText = phone;
            storeName = name;
        }

        if ((localDirtyFlags & (0x0000000000000003L)) != 0) {
            TextViewBindingAdapter.setText(mboundView1, storeName);
            TextViewBindingAdapter.setText(mboundView2, streetLine);
            TextViewBindingAdapter.setText(mboundView3, cityLine);
            TextViewBindingAdapter.setText(mboundView4, phoneText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int status) {
        boolean handled = false;
        // Field 0 is the store registered in setStore. Only status 0, a change reported for the
        // whole object, marks it dirty; a notification for a single property returns false and
        // causes no rebind.
        switch (index) {
            case 0: {
                Store value = (Store) object;
                if (status == 0) {
                    synchronized (this) {
                        handled = true;
                        dirtyFlags |= 0x1L;
                    }

                }
                break;
            }
        }
        return handled;
    }

    @Override
    public final void setStore(Store store) {
        // Moves the change listener from any previously bound store to this one, so later
        // notifications from the new store reach onFieldChange as field 0.
        super.updateRegistration(0, store);
        this.store = store;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 18 is the id setVariable accepts for the store.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 18 is handled; other ids return false.
        if (18 == variableId) {
            setStore((Store) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

}
