/*
 * Fills the opening-hour row. setTitle and setOpeningHour store their value, raise dirty bit 0x1
 * or 0x2 and request a rebind. executeBindings then writes the title and the opening hour's
 * toString text into the two views. Nothing is observed, so a change inside a stored OpeningHour
 * shows only after a setter or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class OpeningHourBindingImpl extends OpeningHourBinding  {

    public OpeningHourBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three slots are mapped, root, then title, then hours, with no includes and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private OpeningHourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.hoursView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-pass bit and falls under both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 sets the title and id 9 the opening hour; other ids return false.
        if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setOpeningHour((com.allara.foodbasics.model.OpeningHour) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public final void setOpeningHour(com.allara.foodbasics.model.OpeningHour OpeningHour) {
        this.mOpeningHour = OpeningHour;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String openingHourToString = null;
        com.allara.foodbasics.model.OpeningHour openingHour = mOpeningHour;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null opening hour leaves the string null, and null is written into the hours
                // view.
                if (openingHour != null) {
                    // read openingHour.toString()
                    openingHourToString = openingHour.toString();
                }
        }
        // Mask 0x5 means the title changed or a full pass; 0x6 means the opening hour changed or a
        // full pass. Example: setTitle alone leaves 0x1, so only the title view is rewritten and
        // hoursView keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hoursView, openingHourToString);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): openingHour
    flag mapping end*/
}
