/*
 * Accessibility property for whether a view is screen-reader focusable, tied to the tag id
 * tag_screen_reader_focusable and read and written through API 28 calls.
 */
package app.window.compat;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.metro.foodbasics.R;

@RequiresApi(api = Build.VERSION_CODES.P)
public final
class ScreenReaderFocusableProperty extends ViewAccessibility.Property {
    public ScreenReaderFocusableProperty() {
        super(
                R.id.tag_screen_reader_focusable,
                Boolean.class,
                0,
                Build.VERSION_CODES.P
        );
    }

    @Override
    public final Object getValue(@NonNull final View view) {
        return ViewAccessibility.Api28.isScreenReaderFocusable(view);
    }

    @Override
    public final void setValue(@NonNull final View view, final Object isScreenReaderFocusable) {
        // The incoming value is cast to Boolean, so a value of any other type throws
        // ClassCastException.
        ViewAccessibility.Api28.setScreenReaderFocusable(view, (Boolean) isScreenReaderFocusable);
    }

    @Override
    public final boolean valuesDiffer(final Object arg1, final Object arg2) {
        // Both values are cast to Boolean before comparing, and the result is true when
        // booleansEqual reports them unequal.
        return !booleansEqual((Boolean) arg1, (Boolean) arg2);
    }
}
