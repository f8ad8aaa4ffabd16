/*
 * Abstract data-binding base for a navigation item layout, exposing its icon view and the bindable
 * NavigationItem that a subclass applies through setNavigationItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.NavigationItem;

public abstract class NavigationItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @Bindable
    public NavigationItem navigationItem;

    public NavigationItemBinding(Object _bindingComponent, View _root,
                                 ImageView iconView) {
        // Zero local observable fields: no object is watched for property changes here.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
    }

    public abstract void setNavigationItem(@Nullable NavigationItem navigationItem);
}
