/*
 * Binds one navigation row, setting an icon and a name text from the resource ids of a
 * NavigationItem. Setters record a dirty bit and request a rebind. executeBindings then takes and
 * clears the bits under the object lock and applies the item to the views. Bit 1 means the item
 * changed and bit 2 means invalidateAll. The item is also stored as the container's tag.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.NavigationItem;

public final class NavigationItemBinding2 extends NavigationItemBinding {
    /**
     * Starts with every bit set, and invalidateAll at the end of construction replaces it with bit
     * 2.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;
    public final TextView nameText;

    public NavigationItemBinding2(View view, DataBindingComponent bindingComponent) {
        // Three slots with no include or id table: slot 0 is the container, slot 1 the icon and
        // slot 2 the name text, all found through their binding tags.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private NavigationItemBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1]);
        // Binding tags are cleared once the views have been mapped.
        iconView.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        nameText = (TextView) bindings[2];
        nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setNavigationItem(NavigationItem item) {
        // The item is stored before the dirty bit is set, so the rebind that follows reads the new
        // value.
        this.navigationItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        NavigationItem item;
        long flags;
        int drawableRes = 0;
        int nameRes = 0;

        // Snapshotting and clearing together under the lock means a setter running during the bind
        // sets its bit again and gets another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        item = navigationItem;
        // Mask 3 matches an item change (1) or a full invalidation (2). A null item leaves both
        // ids at 0.
        if ((flags & 3L) != 0L && item != null) {
            drawableRes = item.getDrawable();
            nameRes = item.getName();
        }

        if ((flags & 3L) != 0L) {
            iconView.setImageResource(drawableRes);
            // The container's tag carries the bound item, or null when there is none.
            container.setTag(item);
            Context context = nameText.getContext();
            boolean hasResource = false;
            try {
                // getResourceName throws for an id the resources do not hold, id 0 included, which
                // leaves hasResource false.
                if (context.getResources().getResourceName(nameRes) != null) {
                    hasResource = true;
                }
            } catch (Resources.NotFoundException ignored) {
            }
            // A known id is shown as its string. An unknown nonzero id such as 42 is shown as the
            // text "42". Id 0 leaves the previous text in place.
            if (hasResource) {
                nameText.setText(nameRes);
            } else if (nameRes != 0) {
                nameText.setText(String.valueOf(nameRes));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial all-bits value.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them; a pending bit 1 is lost, but mask 3 in
            // executeBindings still triggers every update.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 13 is the navigation item; setNavigationItem reports the same id.
        if (13 == variableId) {
            setNavigationItem((NavigationItem) value);
            return true;
        }
        return false;
    }
}
