/*
 * Wires ProfileActivity's annotated fields and click handlers to views found under the given
 * source view. The constructor looks up each required id, casts it to the field's type and stores
 * it on the target, keeping the password, logout and delete views so unbind can later detach their
 * debounced listeners. unbind may run once: it clears the target's view fields and listeners, and
 * a second call throws.
 */
package com.allara.foodbasics.feature.account.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.allara.foodbasics.ui.PasswordTitledText;
import com.allara.foodbasics.ui.TitledInputText;
import com.metro.foodbasics.R;

import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
    public ProfileActivity target;

    public View logoutView;
    public View passwordView;
    public View deleteView;

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is absent, and castView
        // does the same when the view has another type.
        target.errorView = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorView'"), R.id.error_text, "field 'errorView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.password, "field 'passwordText' and method 'onPasswordClicked'");
        target.passwordText = Utils.castView(view, R.id.password, "field 'passwordText'", PasswordTitledText.class);
        passwordView = view;
        // The password view is both a bound field and clickable, so one lookup serves both.
        view.setOnClickListener(new PasswordClickListener(target));
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.logout_button, "method 'signOut'");
        logoutView = view;
        view.setOnClickListener(new SignOutClickListener(target));
        view = Utils.findRequiredView(source, R.id.delete_button, "method 'deleteAccount'");
        deleteView = view;
        view.setOnClickListener(new DeleteAccountClickListener(target));
        // Order is first name, last name, postal code; all three are required, so the null filter
        // leaves three entries.
        target.userInformation = Utils.arrayFilteringNull(new TitledInputText[]{
                Utils.castView(Utils.findRequiredView(source, R.id.first_name, "field 'userInformation'"), R.id.first_name, "field 'userInformation'", TitledInputText.class),
                Utils.castView(Utils.findRequiredView(source, R.id.last_name, "field 'userInformation'"), R.id.last_name, "field 'userInformation'", TitledInputText.class),
                Utils.castView(Utils.findRequiredView(source, R.id.postal_code, "field 'userInformation'"), R.id.postal_code, "field 'userInformation'", TitledInputText.class)});
    }

    @Override
    public final void unbind() {
        ProfileActivity target = this.target;
        // Clearing target on the first call makes any repeated unbind hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorView = null;
        target.passwordText = null;
        target.toolbar = null;
        target.userInformation = null;

        passwordView.setOnClickListener(null);
        passwordView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
