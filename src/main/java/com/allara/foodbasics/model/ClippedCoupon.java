/*
 * Holds a clipped coupon's id and expiry-date string. Equality and hashing use only the id, so a
 * ClippedCoupon also matches a Coupon with the same id.
 */
package com.allara.foodbasics.model;

import java.util.Objects;

public class ClippedCoupon {
    private long id;
    private String expiryDate;

    public ClippedCoupon(long id, String expiryDate) {
        this.id = id;
        this.expiryDate = expiryDate;
    }

    public ClippedCoupon() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    // Equal to a ClippedCoupon or a Coupon with the same id.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        long id;
        if (o instanceof ClippedCoupon) {
            id = ((ClippedCoupon) o).getId();
        } else if (!(o instanceof Coupon)) {
            return false;
        } else {
            id = ((Coupon) o).getId();
        }
        // The expiry date is ignored, so ClippedCoupon(5, "x") equals any ClippedCoupon or Coupon
        // whose id is 5.
        return this.id == id;
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, which keeps it consistent with equals among
        // ClippedCoupons.
        return Objects.hash(this.id);
    }
}
