/*
 * Binds a SearchItem's display value into the single TextView that makes up the layout.
 * setSearchItem stores the item, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2.
 * executeBindings clears both bits and sets the text whenever either is present. Nothing is
 * observed, so changes inside an existing SearchItem show only after setSearchItem is called
 * again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allara.foodbasics.model.SearchItem;

public final class SearchItemBindingImpl extends SearchItemBinding {
    public final TextView displayValueView;

    /**
     * Bit 0x1 means the item changed and 0x2 a full rebind; the constructor's invalidateAll
     * replaces the -1 start value.
     */
    public long dirtyFlags = -1L;

    public SearchItemBindingImpl(
            View view1, DataBindingComponent bindingComponent) {
        this(bindingComponent, view1,
                ViewDataBinding.mapBindings(bindingComponent, view1, 1, null, null));
    }

    private SearchItemBindingImpl(DataBindingComponent bindingComponent, View view1, Object[] bindings) {
        super(bindingComponent, view1);
        displayValueView =
                (TextView) bindings[0];
        displayValueView.setTag(null);

        setRootTag(view1);
        invalidateAll();
    }

    @Override
    public void setSearchItem(@Nullable SearchItem value) {
        this.mSearchItem = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps changes made during this pass for the
        // next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchItem searchItem = this.mSearchItem;
        java.lang.String searchItemDisplayValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the value null, so the view is bound with null text.
            if (searchItem != null) {
                searchItemDisplayValue = searchItem.getDisplayValue();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.displayValueView, searchItemDisplayValue);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the same id setSearchItem reports; any other id returns false.
        if (10 == variableId) {
            setSearchItem((SearchItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered by this binding, so there is no field change to handle.
        return false;
    }
}
