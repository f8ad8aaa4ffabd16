/*
 * Shows a title and a subtitle in two TextViews. Bit 1 marks a title change, bit 2 a subtitle
 * change and bit 4 invalidateAll. executeBindings applies mask 5 to the title and mask 6 to the
 * subtitle, so each text is rewritten only when its own bit or the invalidation bit is set. The
 * title is set through setVariable with id 20; the subtitle also has its own setter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextPairBindingImpl extends TextPairBinding {
    public long dirtyFlags = -1L;
    public final TextView titleText;
    public final TextView subtitleText;

    public TextPairBindingImpl(View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view);

        // Three slots found by binding tag: 0 container, 1 title, 2 subtitle.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null);
        LinearLayout container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[2];
        subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void setSubtitle(String value) {
        this.subtitle = value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Variable id 3 is the subtitle, matching setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String title;
        String subtitle;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        title = this.title;
        subtitle = this.subtitle;
        // Mask 5 is title (1) or invalidateAll (4); mask 6 is subtitle (2) or invalidateAll (4).
        // Setting only the subtitle gives flags 2, which updates the subtitle and leaves the title
        // alone.
        long titleMask = flags & 5L;
        long subtitleMask = flags & 6L;
        if (titleMask != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        if (subtitleMask != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks, so the next bind writes both texts.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 20 sets the title here the way a setter would: store the value, set bit 1, notify,
        // then request a rebind.
        if (20 == variableId) {
            title = (String) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
            return true;
        }
        if (3 == variableId) {
            // Id 3 leads to setSubtitle; any other id returns false.
            setSubtitle((String) value);
            return true;
        }
        return false;
    }
}
