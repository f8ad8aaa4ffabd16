/*
 * Shows a store's name in the header and follows changes to the Store while it is bound. setStore
 * registers the store as observed field 0 and sets bit 1. When the store signals its catch-all
 * property id, onChangeStore sets bit 1 again. invalidateAll sets bit 2. executeBindings reads the
 * name under mask 3 and writes it through TextViewBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allara.foodbasics.model.Store;
import com.metro.foodbasics.R;

public final class StoreHeaderBindingImpl2 extends StoreHeaderBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final TextView nameText;

    static {
        // The select button has no binding tag and is found by id into slot 2.
        viewIds.put(R.id.select, 2);
    }

    public StoreHeaderBindingImpl2(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private StoreHeaderBindingImpl2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view,
                (LinearLayout) bindings[0]);

        // The select button is cast here but not stored in any field.
        Button selectButton = (Button) bindings[2];
        container.setTag(null);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        Store store;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        store = this.store;
        String name = null;
        // Mask 3 matches a store change (1) or invalidateAll (2).
        long storeMask = flags & 3L;
        // A null store leaves name null, and the adapter then empties the text.
        if (storeMask != 0L && store != null) {
            name = store.getName();
        }

        if (storeMask != 0L) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // avoids needless layout passes.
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        // Index 0 is the only registered local field: the store.
        switch (localFieldId) {
            case 0:
                return onChangeStore((Store) item, fieldId);
        }
        return false;
    }

    private boolean onChangeStore(Store item, int fieldId) {
        // Field id 0 is the data-binding catch-all id. Changes to any other single property return
        // false and mark nothing dirty.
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
        // Registration comes first so the listener moves from the old store to the new one before
        // the field changes.
        updateRegistration(0, store);
        this.store = store;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Variable id 18 is the store, matching setVariable.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (18 == variableId) {
            setStore((Store) value);
            return true;
        }
        return false;
    }
}
