package listener;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.allara.foodbasics.feature.plus.PlusFragment;

import drabezo.AppPreferences;

/**
 * Click listener of the app's choice dialogs; the kind selects the action and the target's type.
 * Kind 1: the Plus tab's language dialog (index 0 French, index 1 English) stores the chosen
 * language and recreates the screen in it.
 */
public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public LanguageDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 1:
                // For kind 1 the target must be the PlusFragment, or the cast throws
                // ClassCastException. Any index other than 0 picks English.
                PlusFragment fragment = (PlusFragment) this.target;
                // requireActivity throws IllegalStateException when the fragment is not attached.
                Activity activity = fragment.requireActivity();
                // Stored as the application's locales, which AppPreferences' language reads.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(which == 0 ? "fr" : "en"));
                // Applied to both the application and the activity context, so each resolves
                // resources in the new language before the screen is rebuilt.
                AppPreferences.LocaleHelper.apply(activity.getApplicationContext());
                AppPreferences.LocaleHelper.apply(activity);
                activity.recreate();
                return;
            default:
                return;
        }
    }
}
