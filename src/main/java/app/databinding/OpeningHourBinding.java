/*
 * Declares a row binding with a title view and an hours view, plus the two bindable values that
 * fill them. The 0 passed to ViewDataBinding means no observable fields are registered, so changes
 * inside an OpeningHour are not observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class OpeningHourBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;
    public final android.widget.TextView hoursView;
    @Bindable
    public String mTitle;
    @Bindable
    public com.allara.foodbasics.model.OpeningHour mOpeningHour;

    public OpeningHourBinding(Object _bindingComponent, View _root
        , android.widget.TextView titleView
        , android.widget.TextView hoursView
    ) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.hoursView = hoursView;
    }
    public abstract void setTitle(String Title);
    public abstract void setOpeningHour(com.allara.foodbasics.model.OpeningHour OpeningHour);
}
