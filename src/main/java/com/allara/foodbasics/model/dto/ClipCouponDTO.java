/*
 * Holds one public string, the xcCommerceCouponId, as a plain data carrier.
 */
package com.allara.foodbasics.model.dto;

public class ClipCouponDTO {
    public String xcCommerceCouponId;
}
