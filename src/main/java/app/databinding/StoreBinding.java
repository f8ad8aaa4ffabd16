/*
 * Declares a layout's LinearLayout container and a bindable Store, and reserves one observed
 * field, which the concrete binding uses to watch the store for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.Store;

public abstract class StoreBinding extends ViewDataBinding {

    // views
    public final LinearLayout container;

    // binding
    @Bindable public Store store;

    public StoreBinding(Object component, View root, LinearLayout container) {
        super(component, root, 1);
        this.container = container;
    }

    public abstract void setStore(Store store);

}
