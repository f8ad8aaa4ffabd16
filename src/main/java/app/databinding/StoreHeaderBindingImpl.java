/*
 * Binds a store header: store name and address text, an optional title, and the visibility of the
 * divider, arrow, title and collapse views, driven by whether a title is set and whether the
 * header is expanded. The three setters each OR one bit into dirtyFlags (0x1 store, 0x2 title, 0x4
 * expanded) and request a rebind, and invalidateAll sets 0x8. executeBindings runs only the blocks
 * whose masks meet the snapshot. Only the Store is observed, through local slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allara.foodbasics.model.Address;
import com.allara.foodbasics.model.Store;
import com.metro.foodbasics.R;

public final class StoreHeaderBindingImpl extends StoreHeaderBinding {

    /**
     * The arrow view has no binding expression and takes slot 8, after the bound views in slots 0
     * to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 8);
    }

    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 0x8, which every mask below
     * includes.
     */
    public long dirtyFlags = -1;
    public final FrameLayout arrowContainer;
    public final FrameLayout collapseContainer;
    public final TextView titleView;
    public final ImageView arrowIcon;


    public StoreHeaderBindingImpl(View view3,
                                  DataBindingComponent bindingComponent) {
        this(bindingComponent, view3,
                ViewDataBinding.mapBindings(bindingComponent, view3, 9, null, sViewsWithIds));
    }

    private StoreHeaderBindingImpl(DataBindingComponent bindingComponent, View view3, Object[] bindings) {
        super(bindingComponent,
                view3
                , (View) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Only type-checked, nothing is bound to it
        ImageView arrow = (ImageView) bindings[8];

        divider.setTag(null);
        arrowContainer = (FrameLayout) bindings[4];
        arrowContainer.setTag(null);
        titleView = (TextView) bindings[5];
        titleView.setTag(null);
        arrowIcon = (ImageView) bindings[6];
        arrowIcon.setTag(null);
        collapseContainer = (FrameLayout) bindings[7];
        collapseContainer.setTag(null);
        container.setTag(null);
        addressView.setTag(null);
        nameView.setTag(null);

        setRootTag(view3);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String value) {
        this.title = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setExpanded(@Nullable Boolean value) {
        this.selected = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Store store = this.store;
        java.lang.String title = this.title;
        Boolean expanded = this.selected;
        java.lang.String storeAddressToString = null;
        java.lang.String storeName = null;
        Address storeAddress = null;
        boolean safeUnboxExpanded = false;
        int dividerVisibility = View.VISIBLE;
        int titleVisibility = View.VISIBLE;
        int collapseContainerVisibility = View.VISIBLE;
        int arrowIconVisibility = View.VISIBLE;

        // Runs for a store change or a full rebind; the address text comes from toString and stays
        // null when the store or its address is null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (store != null) {
                // read store.name
                storeName = store.getName();
                // read store.address
                storeAddress = store.getAddress();
            }
            if (storeAddress != null) {
                // read store.address.toString()
                storeAddressToString = storeAddress.toString();
            }
        }
        // Example: a null title with expanded false hides the title, divider and arrow container
        // and shows the collapse container. Title "Deals" with expanded true also hides the title
        // but keeps the divider and arrow container and hides the collapse container. A null
        // expanded unboxes to false.
        if ((dirtyFlags & 0xeL) != 0) {
            boolean titleIsNull = title == null;
            safeUnboxExpanded = ViewDataBinding.safeUnbox(expanded);

            // The title shows only when it is set and the header is collapsed
            titleVisibility = titleIsNull || safeUnboxExpanded ? View.GONE : View.VISIBLE;

            // Without a title, a collapsed header shows the collapse container
            // instead of the divider and the arrow container
            boolean titleNullAndCollapsed = titleIsNull && !safeUnboxExpanded;
            dividerVisibility = titleNullAndCollapsed ? View.GONE : View.VISIBLE;
            collapseContainerVisibility = titleNullAndCollapsed ? View.VISIBLE : View.GONE;
        }
        // 0xc is a subset of 0xe, so safeUnboxExpanded is already computed whenever this runs; a
        // title-only change leaves the arrow icon untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            // read safeUnbox(expanded) ? View.VISIBLE : View.GONE
            arrowIconVisibility = safeUnboxExpanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.divider.setVisibility(dividerVisibility);
            // The arrow container follows the divider's visibility.
            this.arrowContainer.setVisibility(dividerVisibility);
            this.titleView.setVisibility(titleVisibility);
            this.collapseContainer.setVisibility(collapseContainerVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.arrowIcon.setVisibility(arrowIconVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.addressView, storeAddressToString);
            TextViewBindingAdapter.setText(this.nameView, storeName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids match those the setters pass to notifyPropertyChanged; any other id returns false,
        // and a value of the wrong type throws ClassCastException.
        if (18 == variableId) {
            setStore((Store) variable);
        } else if (5 == variableId) {
            setTitle((String) variable);
        } else if (17 == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStore((Store) object, fieldId);
            default:
                break;
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the store dirty; a change reported for a single store property returns
     * false and does not rebind.
     */
    private boolean onChangeStore(Store store, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStore(@Nullable Store value) {
        // Registers the new store as observed object 0 and drops the old one, so later whole-store
        // notifications reach onChangeStore; title and expanded are plain values and are not
        // observed.
        updateRegistration(0, value);
        this.store = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

}
