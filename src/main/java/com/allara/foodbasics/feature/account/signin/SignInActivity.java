package com.allara.foodbasics.feature.account.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.feature.account.SignInFragment;
import com.allara.foodbasics.model.Message;

import app.App;
import app.livedata.StoreRepositoryFactory;
import app.network.ApiClientFactory;
import signin.InjectableActivity;
import signin.SignInPresenter;
import signin.SignInState;

/**
 * Sign-in screen. It hosts the sign-in form (SignInFragment), which signs in, saves the profile
 * and closes the screen, back to where the user was.
 */
public class SignInActivity extends InjectableActivity {

    public SignInPresenter viewModel;
    public boolean fromOnBoarding;
    /**
     * Whether a session existed when this instance was created, compared at destroy to tell if the
     * user signed in here.
     */
    public boolean signedInAtStart;

    public static void start(Context context, boolean fromOnBoarding) {
        Intent intent = new Intent(context, SignInActivity.class);
        // Read back in onCreate, with false when absent.
        intent.putExtra("FROM_ON_BOARDING", fromOnBoarding);
        context.startActivity(intent);
    }

    /**
     * Shows the message's description in the form's error text; a null message, or one without a
     * description, hides it.
     */
    public static void showErrorMessage(SignInActivity activity, Message message) {
        // The form is the fragment in the content view. If it or its error text is not there yet,
        // the message is dropped.
        SignInFragment fragment = (SignInFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null || fragment.errorText == null) {
            return;
        }
        // A null description hides the text rather than showing an empty one.
        if (message != null && message.getDescription(activity) != null) {
            fragment.errorText.setText(message.getDescription(activity));
            fragment.errorText.setVisibility(View.VISIBLE);
        } else {
            fragment.errorText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromOnBoarding = getIntent().getBooleanExtra("FROM_ON_BOARDING", false);
        // Scoped to this activity, so it survives configuration changes. The factory is used only
        // when no instance exists yet.
        viewModel = new ViewModelProvider(this, new StoreRepositoryFactory<>(
                new SignInState(ApiClientFactory.getApi(this)))).get(SignInPresenter.class);
        viewModel.messages.observe(this, message -> showErrorMessage(this, message));
        // After a configuration change the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SignInFragment())
                    .commit();
        }
        // Taken again after a configuration change. If the user signed in before it, the destroyed
        // instance has already sent the broadcast.
        signedInAtStart = App.isLoggedIn();
    }

    /** Screens that show the account's state (the coupons' clips) reload once the user has signed in here. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a change from signed out to signed in sends it, once per activity instance.
        if (!signedInAtStart && App.isLoggedIn()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcastSignIn"));
        }
    }
}
