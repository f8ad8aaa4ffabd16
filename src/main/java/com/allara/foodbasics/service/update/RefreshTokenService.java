/*
 * Renews the logged-in user's access token in the background and acts on the result. The service
 * builds its own Hilt component on first use and injects calsaToManager during onCreate, so the
 * field is set before any intent is handled. A successful refresh stores the new token in the user
 * profile, and also the token's store id when the profile already has one. An unauthorized
 * response logs the user out, broadcasts "broadcastTokenExpired" and calls
 * calsaToManager.subscribeIdentity().
 */
package com.allara.foodbasics.service.update;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.enums.ErrorType;

import app.App;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import injection.ServiceComponent;

import javax.inject.Inject;

import app.calsato.CalsaToManager;

import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

import drabezo.AppPreferences;

import retrofit2.Response;

import app.ui.NotificationHelper;

/**
 * Hand-written Hilt component manager; dependencies such as calsaToManager are injected in
 * onCreate.
 */
public class RefreshTokenService extends IntentService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    private static final int FOREGROUND_ID = 500;

    @Inject
    public CalsaToManager calsaToManager;

    public RefreshTokenService() {
        super(RefreshTokenService.class.getSimpleName());
    }

    /**
     * The flag is set before injecting, so a repeated call skips injection. super.onCreate() runs
     * here, after the fields are filled, because onCreate only delegates to this method.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            ((ServiceComponent)generatedComponent()).injectService(this);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation: the volatile field and the lock make sure only one
        // ServiceComponentManager is built when threads race.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        startForeground(FOREGROUND_ID, NotificationHelper.createBackgroundNotification(this));
        // Without a session there is nothing to refresh; the foreground notification is already up
        // at this point.
        if (!App.isLoggedIn()) return;
        try {
            FoodBasicsApi api = ApiClientFactory.getApi(this);

            Response<Token> apiResponse = api.refreshLogin("Bearer " + App.getAccessToken()).execute();
            if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                Token token = apiResponse.body();
                saveToken(token);
                return;
            } else {
                Log.d("RefreshTokenService", apiResponse.raw().message());
                handleError(apiResponse.raw().code());
            }
        } catch (Exception e) {
            Log.e("RefreshTokenService", e.getMessage(), e);
            // -1 marks a thrown exception. handleError acts only on the unauthorized code, so any
            // other failure is only logged.
            handleError(-1);
        }
    }

    public final void handleError(int code) {
        if (code == ErrorType.UNAUTHORIZED.getId()) {
            App.logout(getApplicationContext());
            Intent expiredIntent = new Intent("broadcastTokenExpired");
            LocalBroadcastManager.getInstance(this).sendBroadcast(expiredIntent);
            calsaToManager.subscribeIdentity();
        }
    }

    public final void saveToken(Token token) {
        String authorization = token.getToken();
        UserProfile user = App.getUserProfile();
        // When no profile is stored, the new token is not saved anywhere.
        if (user != null) {
            user.setToken(authorization);
            App.saveUserProfile(user);
        }

        // The profile is reloaded as it was just saved. A store id is replaced only when one above
        // 0 was already set: with 12 saved and 15 in the token, both the preferences and the
        // profile get 15. A profile with 0 keeps 0.
        user = App.getUserProfile();
        if (user != null && user.getStoreId() > 0) {
            AppPreferences preferenceHelper = AppPreferences.LocaleHelper.getInstance(this);
            preferenceHelper.setStoreId(token.getStoreId());

            user.setStoreId(token.getStoreId());
            App.saveUserProfile(user);
        }
    }
}
