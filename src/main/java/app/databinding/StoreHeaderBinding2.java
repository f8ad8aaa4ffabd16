/*
 * Abstract binding for a store header: a container LinearLayout and a bindable Store, with one
 * local observable field slot a subclass can use for the store.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.Store;

public abstract class StoreHeaderBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    @Bindable
    public Store store;

    public StoreHeaderBinding2(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 1);
        this.container = linearLayout;
    }

    public abstract void setStore(Store store);
}
