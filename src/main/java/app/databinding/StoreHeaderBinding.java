/*
 * Abstract data-binding base for a store header row. It exposes the divider, container, name and
 * address views and three bindable inputs: a Store, an expanded flag and a title.
 * StoreHeaderBindingImpl implements the setters, which mark their bits dirty and rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.Store;

public abstract class StoreHeaderBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final TextView nameView;
    @Bindable
    public Store store;
    /**
     * Written by setExpanded; a null value is bound as false.
     */
    @Bindable
    public Boolean selected;
    @Bindable
    public String title;

    public StoreHeaderBinding(Object _bindingComponent, View _root,
                              View divider, LinearLayout container, TextView addressView, TextView nameView) {
        super(_bindingComponent, _root, 1);
        this.divider = divider;
        this.container = container;
        this.addressView = addressView;
        this.nameView = nameView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setExpanded(@Nullable Boolean selected);

    public abstract void setStore(@Nullable Store store);
}
