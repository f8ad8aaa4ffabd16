/*
 * Binds one grocery item from the model to a swipeable list row: thumbnail, name, note, quantity,
 * type icon and whether a delete container is shown. setItem registers the item for change
 * callbacks and raises dirty bit 0x1. invalidateAll raises bit 0x2. Both then request a rebind,
 * and executeBindings takes the bits under the instance lock and pushes values into the views.
 * Text typed into the note field goes the other way, through noteListener, back into the item's
 * note.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.allara.foodbasics.model.enums.GroceryItemType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.metro.foodbasics.R;
import validation.InputChecker;

public final class GroceryItemBindingImpl extends GroceryItemBinding  {

    /**
     * Maps view ids that have no bound expression to slots 7 through 11 of the 12-slot array that
     * mapBindings fills; slots 0 to 6 are the root and the bound views.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 7);
        sViewsWithIds.put(R.id.delete, 8);
        sViewsWithIds.put(R.id.foreground_layout, 9);
        sViewsWithIds.put(R.id.strike_icon, 10);
        sViewsWithIds.put(R.id.collected_icon, 11);
    }

    public GroceryItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private GroceryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 1, 3, 2, 5, 6, 7,
        // then 4. A change to the layout's slot numbering must be mirrored here.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (com.allara.foodbasics.ui.FixedSwipeRevealLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        this.thumbnail.setTag(null);
        this.noteInput.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.quantityText.setTag(null);
        this.deleteContainer.setTag(null);
        this.typeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending 0x1 is folded into the full pass. Bit
                // 0x2 alone selects both blocks of executeBindings, because each mask includes it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 10 is accepted, the same id setItem passes to notifyPropertyChanged;
        // any other id leaves the binding untouched and returns false.
        if (10 == variableId) {
            setItem((com.allara.foodbasics.model.GroceryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(com.allara.foodbasics.model.GroceryItem Item) {
        // Registers the item under local field 0 so that its change callbacks arrive in
        // onFieldChange with that id. This happens before the field is stored and the dirty bit is
        // raised.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.allara.foodbasics.model.GroceryItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.allara.foodbasics.model.GroceryItem Item, int fieldId) {
        // Only property id 0 marks the item dirty and returns true; a change reported under any
        // other property id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits in one locked step. A setter that runs during this pass
        // raises fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        GroceryItemType itemType = null;
        int itemQuantity = 0;
        java.lang.String itemFullImageUrl = null;
        java.lang.String itemNote = null;
        com.allara.foodbasics.model.GroceryItem item = mItem;
        int itemTypeIconRes = 0;
        boolean itemIsCollected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: name and note become null, the
                // quantity text reads 0, the delete container is hidden and the type icon is set
                // from resource id 0.
                if (item != null) {
                    // read item.quantity
                    itemQuantity = item.getQuantity();
                    // read item.fullImageUrl
                    itemFullImageUrl = item.getFullImageUrl();
                    // read item.isCollected()
                    itemIsCollected = item.isCollected();
                    // read item.name
                    itemName = item.getName();
                    // read item.note
                    itemNote = item.getNote();
                    // read item.type
                    itemType = item.getType();
                }


                // read item.type.iconRes
                if (itemType != null) {
                    itemTypeIconRes = itemType.getIconRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageView thumbnail = this.thumbnail;
            // The URL is loaded only if InputChecker accepts it; otherwise an empty string is
            // loaded. Example: a rejected URL makes the inner conditional give null, so the outer
            // one picks the empty string.
            RequestBuilder<Drawable> request = Glide.with(thumbnail)
                    .load((InputChecker.isValid(itemFullImageUrl) ? itemFullImageUrl : null) == null ? "" : itemFullImageUrl);
            // a drawable is only set when its resource exists
            Context context = thumbnail.getContext();
            boolean hasPlaceholder;
            try {
                // The catch turns a failed lookup into placeholder(null) rather than letting the
                // exception leave executeBindings.
                hasPlaceholder = context.getResources().getResourceName(R.drawable.vc_product_image_placeholder) != null;
            } catch (Resources.NotFoundException e) {
                hasPlaceholder = false;
            }
            RequestBuilder<Drawable> requestWithPlaceholder = request.placeholder(hasPlaceholder
                    ? AppCompatResources.getDrawable(thumbnail.getContext(), R.drawable.vc_product_image_placeholder)
                    : null);
            Context errorContext = thumbnail.getContext();
            boolean hasError;
            try {
                // The error drawable is checked the same way but under resource id 0, and
                // error(null) is passed whenever that lookup fails.
                hasError = errorContext.getResources().getResourceName(0) != null;
            } catch (Resources.NotFoundException e) {
                hasError = false;
            }
            requestWithPlaceholder.error(hasError ? AppCompatResources.getDrawable(thumbnail.getContext(), 0) : null)
                    .into(thumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteInput, itemNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
            // String.valueOf turns the int quantity into text, since setText with an int argument
            // would be read as a string resource id.
            this.quantityText.setText(java.lang.String.valueOf(itemQuantity));
            // The delete container is shown only while the item is collected and set to GONE
            // otherwise, including when the item is null.
            this.deleteContainer.setVisibility(itemIsCollected ? View.VISIBLE : View.GONE);
            this.typeIcon.setImageResource(itemTypeIconRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on full-invalidation passes, not after setItem alone. In that pass the
            // note text has already been set above before the watcher is attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, noteListener);
        }
    }
    // Listener Stub Implementations
    public final androidx.databinding.InverseBindingListener noteListener = new androidx.databinding.InverseBindingListener() {
        // Copies the note field's current text into the item bound at that moment; when no item is
        // bound, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of item.getNote()
            //         is item.setNote((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(noteInput);
            // item != null
            boolean itemJavaLangObjectNull = false;
            com.allara.foodbasics.model.GroceryItem item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setNote(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
