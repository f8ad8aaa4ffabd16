/*
 * Declares a binding for one search result with a single bindable SearchItem and no views or
 * observed fields of its own; setSearchItem is left to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchItemBinding extends ViewDataBinding {
    public final static int NO_ID;
    @Bindable
    public com.allara.foodbasics.model.SearchItem mSearchItem;

    static {
        NO_ID = 0;
    }

    public SearchItemBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 0);
    }
    public abstract void setSearchItem(com.allara.foodbasics.model.SearchItem SearchItem);
}
