package app.network;

import com.allara.foodbasics.model.Banner;
import com.allara.foodbasics.model.Config;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.dto.ClipCouponDTO;
import com.allara.foodbasics.model.dto.CouponsDTO;
import com.allara.foodbasics.model.dto.PasswordChangeDTO;
import com.allara.foodbasics.model.dto.ProductFinderUrlDTO;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.allara.foodbasics.model.dto.SignUpInfoDTO;
import com.allara.foodbasics.model.dto.TotalAmountDTO;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.dto.UpdateStoreIdDTO;

import java.util.List;

import endpoint.Body;
import endpoint.DELETE;
import endpoint.GET;
import endpoint.Header;
import endpoint.POST;
import endpoint.PUT;
import endpoint.Path;
import endpoint.Query;

import httpclient.RequestBody;

import retrofit.RetrofitCall;

/**
 * Calls that need a user put the token in the Authorization header; config and store calls send
 * If-Modified-Since.
 */
public interface FoodBasicsApi {
    @POST("coupons/{metroCouponId}")
    RetrofitCall<ClipCouponDTO> clipCoupon(@Path("metroCouponId") String metroCouponId, @Header("Authorization") String authorization);

    @PUT("me")
    RetrofitCall<Token> changePassword(@Header("Authorization") String authorization, @Body PasswordChangeDTO passwordChangeDTO);

    @DELETE("me")
    RetrofitCall<Void> deleteAccount(@Header("Authorization") String authorization);

    @DELETE("coupons/{metroCouponId}/{cxCommerceCouponId}")
    RetrofitCall<Void> deleteCoupon(@Path("metroCouponId") String metroCouponId, @Path("cxCommerceCouponId") String cxCommerceCouponId, @Header("Authorization") String authorization);

    @GET("content/banner")
    RetrofitCall<List<Banner>> getBanners();

    @GET("me")
    RetrofitCall<UpdateAccountInfoDTO> getAccountInfo(@Header("Authorization") String authorization);

    /**
     * Same endpoint as getAccountInfo, with newsletterSubscription=false sent as a query
     * parameter.
     */
    @GET("me?newsletterSubscription=false")
    RetrofitCall<UpdateAccountInfoDTO> getAccountInfoWithoutNewsletter(@Header("Authorization") String authorization);

    @GET("config")
    RetrofitCall<Config> getConfig(@Header("If-Modified-Since") String ifModifiedSince);

    @GET("coupons/v2")
    RetrofitCall<CouponsDTO> getCoupons();

    @GET("coupons/totalamount")
    RetrofitCall<TotalAmountDTO> getCouponsTotalAmount();

    @GET("coupons/v2")
    RetrofitCall<CouponsDTO> getCouponsWithAuth(@Header("Authorization") String authorization);

    @GET("store/{storeId}/product-finder-webview-url")
    RetrofitCall<ProductFinderUrlDTO> getProductFinderUrl(@Path("storeId") Long storeId, @Query("os") String os);

    @GET("store")
    RetrofitCall<List<Store>> getStores(@Header("If-Modified-Since") String ifModifiedSince);

    @POST("login")
    RetrofitCall<Token> login(@Body SignInDTO signInDTO);

    @POST("login/social/facebook")
    RetrofitCall<Token> loginWithFacebook(@Body RequestBody requestBody);

    @POST("contest")
    RetrofitCall<Void> postContest(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    @POST("login/recover")
    RetrofitCall<Object> recoverPassword(@Body RequestBody requestBody);

    @POST("login/refresh")
    RetrofitCall<Token> refreshLogin(@Header("Authorization") String authorization);

    /**
     * Returns a token, which the caller then uses to load the new account's info.
     */
    @POST("me")
    RetrofitCall<Token> signUp(@Body SignUpInfoDTO signUpInfoDTO);

    @PUT("me/store")
    RetrofitCall<Token> updateStore(@Header("Authorization") String authorization, @Body UpdateStoreIdDTO updateStoreIdDTO);

    @PUT("me")
    RetrofitCall<Token> updateAccount(@Body UpdateAccountInfoDTO updateAccountInfoDTO, @Header("Authorization") String authorization);
}
