/*
 * Flat data carrier for one coupon with paired English and French text fields.
 * ModelMapperImpl.toModel folds each En/Fr pair into a LocalizeString on the Coupon and copies the
 * remaining scalar fields across unchanged.
 */
package com.allara.foodbasics.model.dto;

public class CouponDTO {
    public String id;
    public boolean burned;
    public String description1En;
    public String description1Fr;
    public String description2En;
    public String description2Fr;
    public String imageNameEn;
    public String imageNameFr;
    public String modalityTextEn;
    public String modalityTextFr;
    public String offerLegalEn;
    public String offerLegalFr;
    public String moneyEn;
    public String moneyFr;
    public String shortDescriptionEn;
    public String shortDescriptionFr;
    /**
     * Amount in whole cents as an int, copied unchanged to the Coupon.
     */
    public int valueInCents;
    public String lastUsedDate;
    public String templateCode;
    public String validityEnd;
    public String validityStart;
    public String xcCommerceCouponId;
    public boolean couponWithClipLimit;
    public boolean limitReached;
}
