/*
 * Declares Retrofit calls to the app's backend: banners, stores, profile, config, login, social
 * login, token refresh, sign-up, profile update, contest entry and password recovery. Callers pass
 * headers such as Accept-Language, If-Modified-Since and Authorization for each request, and
 * request bodies go in as the aa type.
 */
package com.allara.foodbasics.service.api;

import c.aa;

import com.allara.foodbasics.model.Banner;
import com.allara.foodbasics.model.Config;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FoodBasicsService {
    @GET("content/banner")
    Call<List<Banner>> getBanner(@Header("Accept-Language") String language);

    /**
     * The caller's If-Modified-Since value lets the server answer with HTTP 304 instead of the
     * full list when nothing has changed.
     */
    @GET("store")
    Call<List<Store>> getStores(@Header("If-Modified-Since") String lastModified);

    @GET("me")
    Call<UserProfile> getUserInfo(@Header("Authorization") String token);

    @GET("config")
    Call<Config> getConfig(@Header("Accept-Language") String language, @Header("If-Modified-Since") String lastModified);

    @POST("login")
    Call<Token> signIn(@Body aa body);

    @POST("login/social")
    Call<Token> signInFacebook(@Body aa body);

    /**
     * The refresh call sends only the Authorization header, with no body.
     */
    @POST("login/refresh")
    Call<Token> refreshToken(@Header("Authorization") String token);

    /**
     * signUp and updateUserInfo both POST to "me", and only the Authorization header on
     * updateUserInfo tells them apart.
     */
    @POST("me")
    Call<Token> signUp(@Body aa body);

    @POST("me")
    Call<Token> updateUserInfo(@Header("Authorization") String token, @Body aa body);

    @POST("contest")
    Call<Void> sendContest(@Header("Authorization") String token, @Body aa body);

    @POST("login/recover")
    Call<Object> forgetPassword(@Body aa body);
}
