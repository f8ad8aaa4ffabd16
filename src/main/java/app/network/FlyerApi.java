package app.network;

import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.FlyerProduct;

import java.util.List;

import endpoint.GET;
import endpoint.Path;
import endpoint.Query;

import json.FlyerProductPage;

import reactive.ApiSingle;

/**
 * The flyer endpoints authenticate with an access-token query parameter instead of a header.
 */
public interface FlyerApi {
    @GET("/flyerkit/v4.0/product/{product_id}/")
    ApiSingle<FlyerProduct> getFlyerProduct(@Path("product_id") long productId, @Query("access_token") String accessToken);

    /**
     * Both product-page calls request display types 1 and 5 and differ only in how the response is
     * parsed.
     */
    @GET("/flyerkit/v4.0/publication/{flyer_id}/products?display_type=1,5")
    ApiSingle<FlyerProductPage> getFlyerProductPage(@Path("flyer_id") int flyerId, @Query("access_token") String accessToken);

    @GET("/flyerkit/v4.0/publications/samplegrocer")
    ApiSingle<List<Flyer>> getFlyers(@Query("store_code") String storeCode, @Query("locale") String locale, @Query("access_token") String accessToken);

    @GET("/flyerkit/v4.0/publication/{flyer_id}/products?display_type=1,5")
    ApiSingle<List<FlyerProduct>> getFlyerProductList(@Path("flyer_id") int flyerId, @Query("access_token") String accessToken);
}
