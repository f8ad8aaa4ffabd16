/*
 * Declares the Retrofit call that fetches the coupon list from the relative "content/coupons"
 * endpoint.
 */
package com.allara.foodbasics.service.api;

import com.allara.foodbasics.model.Coupon;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CouponService {
    @GET("content/coupons")
    Call<List<Coupon>> getCouponList();
}
