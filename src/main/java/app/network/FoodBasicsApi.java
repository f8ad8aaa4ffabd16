/*
 * Declares the main server endpoints as Retrofit calls whose relative paths resolve under the base
 * URL built in ApiClientFactory. Calls for the signed-in user take the full Authorization header
 * value from the caller, such as "Bearer " plus the token in SignUpController. Login, sign-up and
 * password recovery send no such header.
 */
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

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FoodBasicsApi {
    @POST("coupons/{metroCouponId}")
    Call<ClipCouponDTO> clipCoupon(@Path("metroCouponId") String metroCouponId, @Header("Authorization") String authorization);

    /**
     * changePassword and updateAccount both send PUT to me and differ only in body type and
     * parameter order. The Authorization header comes first in changePassword and last in
     * updateAccount.
     */
    @PUT("me")
    Call<Token> changePassword(@Header("Authorization") String authorization, @Body PasswordChangeDTO passwordChangeDTO);

    @DELETE("me")
    Call<Void> deleteAccount(@Header("Authorization") String authorization);

    /**
     * Both coupon ids go into the path, in order, so a removal needs the id pair that identifies
     * the clipped coupon.
     */
    @DELETE("coupons/{metroCouponId}/{cxCommerceCouponId}")
    Call<Void> deleteCoupon(@Path("metroCouponId") String metroCouponId, @Path("cxCommerceCouponId") String cxCommerceCouponId, @Header("Authorization") String authorization);

    @GET("content/banner")
    Call<List<Banner>> getBanners();

    @GET("me")
    Call<UpdateAccountInfoDTO> getAccountInfo(@Header("Authorization") String authorization);

    /**
     * Same resource as getAccountInfo, with newsletterSubscription=false fixed in the query
     * string.
     */
    @GET("me?newsletterSubscription=false")
    Call<UpdateAccountInfoDTO> getAccountInfoWithoutNewsletter(@Header("Authorization") String authorization);

    /**
     * If-Modified-Since lets the server answer not-modified when the caller's copy is current; the
     * caller supplies the date string, as it also does for getStores.
     */
    @GET("config")
    Call<Config> getConfig(@Header("If-Modified-Since") String ifModifiedSince);

    /**
     * getCoupons and getCouponsWithAuth share coupons/v2; only the second adds the Authorization
     * header.
     */
    @GET("coupons/v2")
    Call<CouponsDTO> getCoupons();

    @GET("coupons/totalamount")
    Call<TotalAmountDTO> getCouponsTotalAmount();

    @GET("coupons/v2")
    Call<CouponsDTO> getCouponsWithAuth(@Header("Authorization") String authorization);

    @GET("store/{storeId}/product-finder-webview-url")
    Call<ProductFinderUrlDTO> getProductFinderUrl(@Path("storeId") Long storeId, @Query("os") String os);

    @GET("store")
    Call<List<Store>> getStores(@Header("If-Modified-Since") String ifModifiedSince);

    @POST("login")
    Call<Token> login(@Body SignInDTO signInDTO);

    /**
     * The social login, contest and recovery calls take a prebuilt RequestBody, so the caller
     * chooses its format and content type.
     */
    @POST("login/social/facebook")
    Call<Token> loginWithFacebook(@Body RequestBody requestBody);

    @POST("contest")
    Call<Void> postContest(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    @POST("login/recover")
    Call<Object> recoverPassword(@Body RequestBody requestBody);

    /**
     * refreshLogin sends only the Authorization header and returns a Token.
     */
    @POST("login/refresh")
    Call<Token> refreshLogin(@Header("Authorization") String authorization);

    /**
     * Sign-up is a POST to me, whereas PUT and DELETE on the same path change and delete the
     * account.
     */
    @POST("me")
    Call<Token> signUp(@Body SignUpInfoDTO signUpInfoDTO);

    @PUT("me/store")
    Call<Token> updateStore(@Header("Authorization") String authorization, @Body UpdateStoreIdDTO updateStoreIdDTO);

    @PUT("me")
    Call<Token> updateAccount(@Body UpdateAccountInfoDTO updateAccountInfoDTO, @Header("Authorization") String authorization);
}
