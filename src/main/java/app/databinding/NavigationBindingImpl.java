/*
 * Builds a navigation bar from five included copies of one menu-item layout and gives each copy a
 * fixed NavigationItem. The parent keeps its own dirty bits and forwards invalidation, the
 * lifecycle owner and binding execution to the five child bindings. A full invalidate here resets
 * the children too, and every executeBindings pass runs the children's pending work. Bit 0x20
 * marks a full pass and is the only bit that assigns the items.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.metro.foodbasics.R;

public final class NavigationBindingImpl extends NavigationBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner LinearLayout, holds five includes of snippet_navigation_menu_item in
        // slots 2 through 6; the id-only views take slots 7 to 11 of the 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"snippet_navigation_menu_item", "snippet_navigation_menu_item", "snippet_navigation_menu_item", "snippet_navigation_menu_item", "snippet_navigation_menu_item"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.snippet_navigation_menu_item,
                R.layout.snippet_navigation_menu_item,
                R.layout.snippet_navigation_menu_item,
                R.layout.snippet_navigation_menu_item,
                R.layout.snippet_navigation_menu_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.logo, 8);
        sViewsWithIds.put(R.id.root, 9);
        sViewsWithIds.put(R.id.label, 10);
        sViewsWithIds.put(R.id.label_text, 11);
    }

    public NavigationBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to children by layout position: 2 is home, 3 flyer, 4 grocery list, 5 coupon
        // and 6 plus. They are passed here in the superclass's parameter order.
        super(bindingComponent, root
            , (NavigationItemBinding) bindings[5]
            , (NavigationItemBinding) bindings[3]
            , (NavigationItemBinding) bindings[4]
            , (NavigationItemBinding) bindings[2]
            , (NavigationItemBinding) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Each child is linked to this binding as its container, so a rebind requested by a child
        // goes through this binding.
        setContainedBinding(this.couponItem);
        setContainedBinding(this.flyerItem);
        setContainedBinding(this.groceryListItem);
        setContainedBinding(this.homeItem);
        setContainedBinding(this.plusItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set; this assignment clears any pending child bits 0x1 to 0x10.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated as well, so its own views are rewritten on the next pass, not
        // only the item assignment done here.
        homeItem.invalidateAll();
        flyerItem.invalidateAll();
        groceryListItem.invalidateAll();
        couponItem.invalidateAll();
        plusItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the five children has dirty bits.
        // Children are checked in home, flyer, grocery list, coupon, plus order, stopping at the
        // first hit.
        if (homeItem.hasPendingBindings()) {
            return true;
        }
        if (flyerItem.hasPendingBindings()) {
            return true;
        }
        if (groceryListItem.hasPendingBindings()) {
            return true;
        }
        if (couponItem.hasPendingBindings()) {
            return true;
        }
        if (plusItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to each child so the included layouts observe the same lifecycle owner as the
        // parent.
        homeItem.setLifecycleOwner(lifecycleOwner);
        flyerItem.setLifecycleOwner(lifecycleOwner);
        groceryListItem.setLifecycleOwner(lifecycleOwner);
        couponItem.setLifecycleOwner(lifecycleOwner);
        plusItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 stand for home, flyer, grocery list, plus and coupon, raising
        // bits 0x1, 0x2, 0x4, 0x8 and 0x10 in that order. Any property id other than 0 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeItem((NavigationItemBinding) object, fieldId);
            case 1 :
                return onChangeFlyerItem(fieldId);
            case 2 :
                return onChangeGroceryListItem(fieldId);
            case 3 :
                return onChangePlusItem(fieldId);
            case 4 :
                return onChangeCouponItem(fieldId);
        }
        return false;
    }
    private boolean onChangeHomeItem(NavigationItemBinding HomeItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFlyerItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGroceryListItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlusItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCouponItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The five items are assigned only on a full pass; a pass caused only by child bits 0x1 to
        // 0x10 skips this block.
        if ((dirtyFlags & 0x20L) != 0) {
            couponItem.setNavigationItem(com.allara.foodbasics.model.NavigationItem.COUPON);
            flyerItem.setNavigationItem(com.allara.foodbasics.model.NavigationItem.FLYER);
            groceryListItem.setNavigationItem(com.allara.foodbasics.model.NavigationItem.GROCERY_LIST);
            homeItem.setNavigationItem(com.allara.foodbasics.model.NavigationItem.HOME);
            plusItem.setNavigationItem(com.allara.foodbasics.model.NavigationItem.PLUS);
        }
        // Children run on every pass, whatever this binding's own bits are, so a child that
        // changed on its own still gets its views updated.
        executeBindingsOn(homeItem);
        executeBindingsOn(flyerItem);
        executeBindingsOn(groceryListItem);
        executeBindingsOn(couponItem);
        executeBindingsOn(plusItem);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): homeItem
        flag 1 (0x2L): flyerItem
        flag 2 (0x4L): groceryListItem
        flag 3 (0x8L): plusItem
        flag 4 (0x10L): couponItem
        flag 5 (0x20L): null
    flag mapping end*/
}
