/*
 * Abstract binding with two bindable strings, title and subtitle, for a subclass to show.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    @Bindable
    public String title;
    @Bindable
    public String subtitle;

    public TextPairBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
