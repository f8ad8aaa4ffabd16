/*
 * Abstract binding for the store screen. It holds the views and the bindable expanded flag and
 * Store, which a subclass turns into text and visibility in executeBindings. One local field slot
 * is reserved so a subclass can observe the store. The subclass must supply the constructor's
 * views in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.Store;

public abstract class StoreBinding2 extends ViewDataBinding {
    public final Button actionButton;
    public final TextView cityText;
    public final TextView editStoreText;
    public final TextView nameText;
    public final TextView phoneText;
    @Bindable
    public boolean expanded;
    @Bindable
    public Store store;
    public final NestedScrollView scrollView;
    public final TextView streetText;
    public final TextView scheduleText;

    /**
     * Parameters in order become editStoreText, actionButton, scrollView, streetText, cityText,
     * phoneText, nameText and scheduleText.
     */
    public StoreBinding2(Object obj, View view, TextView textView, Button button, NestedScrollView nestedScrollView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        // One local observable field; subclasses register the store at index 0 with
        // updateRegistration.
        super(obj, view, 1);
        this.editStoreText = textView;
        this.actionButton = button;
        this.scrollView = nestedScrollView;
        this.streetText = textView2;
        this.cityText = textView3;
        this.phoneText = textView4;
        this.nameText = textView5;
        this.scheduleText = textView6;
    }

    public abstract void setExpanded(boolean z);

    public abstract void setStore(Store store);
}
