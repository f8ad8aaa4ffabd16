/*
 * Binds the settings screen from two variables: visible (bit 1) and a PlusViewModel (bit 2), with
 * bit 4 for invalidateAll. visible shows or hides the divider and the terms row. The view model
 * supplies a Context used to create the shared AppPreferences instance if it is absent. That
 * instance's language code then picks which language label resource goes in languageText. The
 * constructor also binds each included section layout that mapBindings found.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.feature.plus.PlusViewModel;
import com.metro.foodbasics.R;

import drabezo.AppPreferences;

public final class SettingsBinding extends PlusScreenBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final View divider;

    static {
        // Views without binding tags are found by id and placed in slots 17 to 20.
        viewIds.put(R.id.connection_text, 17);
        viewIds.put(R.id.language, 18);
        viewIds.put(R.id.notification_switch, 19);
        viewIds.put(R.id.version, 20);
    }

    public SettingsBinding(View view, DataBindingComponent bindingComponent) {
        // Twenty-one slots cover the tagged views, the included layouts in slots 10 to 16 and the
        // id-mapped views.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 21, null, viewIds));
    }

    // Receives the views mapped once by the public constructor.
    private SettingsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order of these casts has to follow the base constructor's parameter order, or views
        // land in the wrong fields or fail to cast.
        super(bindingComponent, view,
                (LinearLayout) bindings[1],
                (TextView) bindings[6],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[7]);

        // These id-mapped views are cast here and not kept; a cast throws if the layout's view
        // type differs.
        TextView connection_text = (TextView) bindings[17];
        LinearLayout language = (LinearLayout) bindings[18];
        SwitchCompat notification_switch = (SwitchCompat) bindings[19];
        TextView version = (TextView) bindings[20];
        headerLayout.setTag(null);
        languageText.setTag(null);
        supportRow.setTag(null);
        privacyRow.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // Each included layout is bound with DataBindingUtil.bind only when mapBindings filled its
        // slot; an empty slot is skipped.
        Object settings_account_connect = bindings[10];
        if (settings_account_connect != null) {
            DataBindingUtil.bind((View) settings_account_connect);
        }
        Object settings_server_synchro = bindings[11];
        if (settings_server_synchro != null) {
            DataBindingUtil.bind((View) settings_server_synchro);
        }
        divider = (View) bindings[3];
        divider.setTag(null);
        Object settings_notification = bindings[12];
        if (settings_notification != null) {
            DataBindingUtil.bind((View) settings_notification);
        }
        Object settings_language = bindings[13];
        if (settings_language != null) {
            DataBindingUtil.bind((View) settings_language);
        }
        Object terms_section = bindings[14];
        if (terms_section != null) {
            DataBindingUtil.bind((View) terms_section);
        }
        Object privacy_section = bindings[15];
        if (privacy_section != null) {
            DataBindingUtil.bind((View) privacy_section);
        }
        Object about_section = bindings[16];
        if (about_section != null) {
            DataBindingUtil.bind((View) about_section);
        }
        termsRow.setTag(null);
        aboutRow.setTag(null);
        logoutRow.setTag(null);
        deleteRow.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setVisible(boolean value) {
        this.visible = value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Variable id 4 is visible here, matching setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(PlusViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Variable id 22 is the view model.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        boolean visible = this.visible;
        PlusViewModel viewModel = this.viewModel;
        int visibilityValue = 0;
        // Mask 5 matches a visible change (1) or invalidateAll (4).
        long visibleMask = flags & 5L;
        if (visibleMask != 0L) {
            if (visibleMask != 0L) {
                flags |= visible ? 16L : 8L;
            }
            // visibilityValue stays 0 (VISIBLE) when neither bit is set, but it is then not
            // applied.
            visibilityValue = visible ? View.VISIBLE : View.GONE;
        }

        int languageTextResource = 0;
        // Mask 6 matches a view model change (2) or invalidateAll (4).
        long viewModelMask = flags & 6L;
        if (viewModelMask != 0L && viewModel != null) {
            Context context = viewModel.getContext();
            // The shared instance is created from the first view model context that reaches here;
            // later binds reuse it whatever their context.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences(context);
            }
            // "fr" selects the French label. Any other code, null included, selects English
            // because "fr".equals(null) is false.
            languageTextResource = "fr".equals(AppPreferences.instance.getLanguageCode())
                    ? R.string.language_fr
                    : R.string.language_en;
        }

        if (viewModelMask != 0L) {
            // With a null view model the id stays 0, getResourceName throws, and the label keeps
            // its previous text.
            Context context = languageText.getContext();
            boolean hasResource = false;
            try {
                if (context.getResources().getResourceName(languageTextResource) != null) {
                    hasResource = true;
                }
            } catch (Resources.NotFoundException ignored) {
            }
            if (hasResource) {
                languageText.setText(languageTextResource);
            } else if (languageTextResource != 0) {
                languageText.setText(String.valueOf(languageTextResource));
            }
        }
        // A view model change by itself does not reapply visibility, because mask 5 ignores bit 2.
        if ((flags & 5L) != 0L) {
            divider.setVisibility(visibilityValue);
            termsRow.setVisibility(visibilityValue);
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
            // Bit 4 lies in both mask 5 and mask 6, so one invalidation refreshes the language
            // label and the visibility.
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
        // Variable ids 4 and 22 lead to the two setters; any other id returns false.
        if (4 == variableId) {
            setVisible((Boolean) value);
            return true;
        }
        if (22 == variableId) {
            setViewModel((PlusViewModel) value);
            return true;
        }
        return false;
    }
}
