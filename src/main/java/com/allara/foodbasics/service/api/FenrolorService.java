/*
 * Declares Retrofit calls to flyerkit endpoints: a store's flyers, a flyer's products, its
 * annotations and a single product. Every call passes the access token as a query parameter. The
 * paths begin with "/", so Retrofit resolves them from the host root rather than under the base
 * URL's path.
 */
package com.allara.foodbasics.service.api;

import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.FlyerProduct;
import com.google.b.i;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FenrolorService {
    @GET("/flyerkit/v2.0/publications/foodbasics/")
    Call<List<Flyer>> getStoreFlyerList(@Query("store_code") String storeId, @Query("locale") String locale, @Query("access_token") String token);

    /**
     * The display_type filter is fixed in the path's query string, and access_token is appended
     * after it.
     */
    @GET("/flyerkit/v2.0/publication/{flyer_id}/products?display_type=1")
    Call<List<FlyerProduct>> getFlyerProductList(@Path("flyer_id") int flyerId, @Query("access_token") String token);

    /**
     * This request asks for display types 1 and 5 together, where the product list asks only for
     * type 1.
     */
    @GET("/flyerkit/v2.0/publication/{flyer_id}/products?display_type=1,5")
    Call<i> getFlyerAnnotations(@Path("flyer_id") int flyerId, @Query("access_token") String token);

    @GET("/flyerkit/v2.0/product/{product_id}/")
    Call<FlyerProduct> getFlyerProduct(@Path("product_id") long productId, @Query("access_token") String token);
}
