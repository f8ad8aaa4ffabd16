package com.allara.foodbasics.feature.account;

import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;

import org.robolectric.RuntimeEnvironment;

import app.App;
import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

/** Signs in through the app's API classes, as the sign-in form does: POST login, GET me, profile saved. */
final class Session {
    private Session() {
    }

    /**
     * Throws when login or GET me is refused, because Retrofit's body() is null for an
     * unsuccessful answer.
     */
    static UserProfile signIn(String email, String password) throws Exception {
        FoodBasicsApi api = ApiClientFactory.getApi(RuntimeEnvironment.getApplication());
        SignInDTO body = new SignInDTO();
        body.username = email;
        body.password = password;
        String token = api.login(body).execute().body().getToken();
        // The API expects the token with a "Bearer " prefix in the authorization value.
        UserProfile profile = ModelMapper.INSTANCE.toModel(api.getAccountInfo("Bearer " + token).execute().body());
        profile.setToken(token);
        App.saveUserProfile(profile);
        return profile;
    }

    /** The account as the stand-in server holds it now. */
    static UserProfile onServer() throws Exception {
        FoodBasicsApi api = ApiClientFactory.getApi(RuntimeEnvironment.getApplication());
        return ModelMapper.INSTANCE.toModel(api.getAccountInfo("Bearer " + App.getAccessToken()).execute().body());
    }
}
