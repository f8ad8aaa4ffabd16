/*
 * Binds the two-list layout, showing or hiding the secondary RecyclerView according to visible.
 * Bit 1 means visible changed and bit 2 means invalidateAll. The state is snapshotted and cleared
 * under the lock before the view is updated. Views are mapped into three slots: slot 0 is the root
 * FrameLayout, slot 1 the tagged secondary list, and slot 2 the list found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.metro.foodbasics.R;

public final class RecyclerVisibilityBinding extends RecyclerPairBinding {
    /**
     * Maps view ids to binding slots for views that have no binding tag; R.id.list goes to slot 2.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.list, 2);
    }

    public RecyclerVisibilityBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private RecyclerVisibilityBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 (R.id.list) becomes primaryRecycler and slot 1 becomes secondaryRecycler;
        // swapping these casts would swap which list visible controls.
        super(bindingComponent, view,
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[1]);

        ((FrameLayout) bindings[0]).setTag(null);
        secondaryRecycler.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setVisible(boolean value) {
        this.visible = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Variable id 16 is visible, matching setVariable.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        boolean visible = this.visible;
        // Mask 3 covers a visible change (1) or invalidateAll (2).
        if ((flags & 3L) != 0L) {
            // GONE removes the list from layout; false hides it, true shows it.
            secondaryRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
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
            // Bit 2 makes the next bind apply visible even if it was never set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (16 == variableId) {
            // Unboxing throws NullPointerException if value is null.
            setVisible((Boolean) value);
            return true;
        }
        return false;
    }
}
