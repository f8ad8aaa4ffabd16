/*
 * Abstract binding for a layout with two RecyclerViews and a bindable visible flag that subclasses
 * apply in executeBindings. The static inflate creates the grocery list layout through the
 * data-binding inflater with the default component and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.metro.foodbasics.R;

public abstract class RecyclerPairBinding extends ViewDataBinding {
    public static final int ROOT_FLAGS = 0;
    public final RecyclerView primaryRecycler;
    public final RecyclerView secondaryRecycler;
    @Bindable
    public boolean visible;

    public RecyclerPairBinding(Object obj, View view, RecyclerView recyclerView, RecyclerView recyclerView2) {
        // Zero local observable fields: this binding registers no observable objects.
        super(obj, view, 0);
        this.primaryRecycler = recyclerView;
        this.secondaryRecycler = recyclerView2;
    }

    public abstract void setVisible(boolean visible);

    /** Inflates the grocery list screen, whose binding this is. */
    public static RecyclerPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal selects and builds the concrete binding class for the layout; the cast
        // fails if that class does not extend this one.
        return (RecyclerPairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_grocery_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
