/*
 * Declares the abstract data binding for a grocery list row. It keeps references to the row's
 * views, including a swipe-reveal layout with a delete container, and one bindable grocery item
 * whose setter a subclass implements. bind attaches the binding to a row view that is already
 * inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.GroceryItem;
import com.allara.foodbasics.ui.FixedSwipeRevealLayout;
import com.metro.foodbasics.R;

public abstract class GroceryItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final FrameLayout deleteContainer;
    public final ImageView typeIcon;
    public final TextView nameText;
    public final EditText noteInput;
    public final TextView quantityText;
    @Bindable
    public GroceryItem mItem;
    public final FixedSwipeRevealLayout swipeLayout;
    public final ImageView thumbnail;

    public GroceryItemBinding(Object obj, View view, ImageView imageView, EditText editText, TextView textView, TextView textView2, FrameLayout frameLayout, FixedSwipeRevealLayout fixedSwipeRevealLayout, ImageView imageView2) {
        // One observable field slot is reserved for this binding.
        super(obj, view, 1);
        this.thumbnail = imageView;
        this.noteInput = editText;
        this.nameText = textView;
        this.quantityText = textView2;
        this.deleteContainer = frameLayout;
        this.swipeLayout = fixedSwipeRevealLayout;
        this.typeIcon = imageView2;
    }

    public abstract void setItem(GroceryItem groceryItem);

    public GroceryItem getItem() {
        return mItem;
    }

    public static GroceryItemBinding bind(View view) {
        // Looks up or creates the binding with the default component for a view inflated from the
        // item_grocery layout; the cast relies on that layout's binding class.
        return (GroceryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_grocery);
    }
}
