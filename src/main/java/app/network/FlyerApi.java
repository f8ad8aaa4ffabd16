/*
 * Declares the flyer endpoints as RxJava Single calls, each authorized by an access_token query
 * parameter rather than a header. The publication products path fixes display_type to 1,5 in the
 * URL. It is declared twice: once returning the raw JsonArray and once returning a typed
 * FlyerProduct list.
 */
package app.network;

import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.FlyerProduct;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

import com.google.gson.JsonArray;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FlyerApi {
    @GET("flyerkit/v4.0/product/{product_id}/")
    Single<FlyerProduct> getFlyerProduct(@Path("product_id") long productId, @Query("access_token") String accessToken);

    @GET("flyerkit/v4.0/publication/{flyer_id}/products?display_type=1,5")
    Single<JsonArray> getFlyerProductPage(@Path("flyer_id") int flyerId, @Query("access_token") String accessToken);

    @GET("flyerkit/v4.0/publications/samplegrocer")
    Single<List<Flyer>> getFlyers(@Query("store_code") String storeCode, @Query("locale") String locale, @Query("access_token") String accessToken);

    @GET("flyerkit/v4.0/publication/{flyer_id}/products?display_type=1,5")
    Single<List<FlyerProduct>> getFlyerProductList(@Path("flyer_id") int flyerId, @Query("access_token") String accessToken);
}
