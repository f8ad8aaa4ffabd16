/*
 * Represents one coupon offer and lets Android pass it between components as a Parcelable.
 * Localized texts and the image name are LocalizeString values, while ids, the template code and
 * dates stay plain strings. writeToParcel and readFromParcel must keep the same field order,
 * because a Parcel is read back by position; CREATOR calls the Parcel constructor, which delegates
 * to readFromParcel. The clipped state is derived from xcCommerceCouponId rather than stored
 * separately, and getImagePathFrom combines the localized image name with a server base URL from
 * ApiConfig.
 */
package com.allara.foodbasics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.allara.foodbasics.model.enums.Environment;

import config.ApiConfig;

import drabezo.AppPreferences;

import validation.InputChecker;

public class Coupon implements Parcelable {

    /**
     * Android uses this to rebuild coupons from a Parcel and to size arrays for parcelled lists.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel parcel) {
            return new Coupon(parcel);
        }

        @Override
        public Coupon[] newArray(int i) {
            return new Coupon[i];
        }
    };

    private LocalizeString description1;
    private LocalizeString description2;
    private String metroCouponId;
    /**
     * Starts false for coupons built with the empty constructor, and changes only through
     * setBurned or a parcel restore.
     */
    private boolean burned = false;
    private int valueInCents;
    private LocalizeString imageName;
    private LocalizeString modalityText;
    private LocalizeString money;
    private LocalizeString offerLegal;
    private LocalizeString shortDescription;
    private String lastUsedDate;
    private String templateCode;
    private String validityEnd;
    private String validityStart;
    private String xcCommerceCouponId;
    private boolean couponWithClipLimit;
    private boolean limitReached;

    /**
     * Leaves every field unset, to be filled through setters.
     */
    public Coupon() {}


    public Coupon(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Order mirrors writeToParcel field by field. A new field must be added at the same position
     * in both methods, or every later value is read into the wrong field.
     */
    private void readFromParcel(Parcel parcel) {
        this.metroCouponId = parcel.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        this.burned = parcel.readByte() != 0;
        this.valueInCents = parcel.readInt();
        // LocalizeString's class loader lets the parcel find that class when unmarshalling, and a
        // null written by writeParcelable comes back as null.
        this.description1 = parcel.readParcelable(LocalizeString.class.getClassLoader());
        this.description2 = parcel.readParcelable(LocalizeString.class.getClassLoader());
        this.imageName = parcel.readParcelable(LocalizeString.class.getClassLoader());
        this.modalityText = parcel.readParcelable(LocalizeString.class.getClassLoader());
        this.offerLegal = parcel.readParcelable(LocalizeString.class.getClassLoader());
        this.money = parcel.readParcelable(LocalizeString.class.getClassLoader());
        this.shortDescription = parcel.readParcelable(LocalizeString.class.getClassLoader());
        this.lastUsedDate = parcel.readString();
        this.templateCode = parcel.readString();
        this.validityEnd = parcel.readString();
        this.validityStart = parcel.readString();
        this.xcCommerceCouponId = parcel.readString();
        this.couponWithClipLimit = parcel.readByte() != 0;
        this.limitReached = parcel.readByte() != 0;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public LocalizeString getDescription1() {
        return description1;
    }

    public LocalizeString getDescription2() {
        return description2;
    }

    public LocalizeString getImageName() {
        return imageName;
    }

    /**
     * Builds an absolute image URL from the PROD image base and the name in the user's language.
     * With the "foodbasics.server" setting the base is the stand-in's media/ (see ApiConfig).
     * Returns null for a blank name. Throws if imageName is null.
     */
    public String getImagePathFrom(AppPreferences appPreferences) {
        // The language code from the preferences selects which localized image name is used.
        String imagePath = this.getImageName().getString(appPreferences.getLanguageCode());
        if (InputChecker.isBlank(imagePath)) {
            return null;
        }
        StringBuilder builder = new StringBuilder(ApiConfig.serverUrl("media", Environment.PROD.getImageUrl()));
        // A slash is inserted only when the name lacks one, so "a.png" and "/a.png" both become
        // the base followed by "/a.png".
        if (imagePath.charAt(0) != '/') {
            builder.append('/');
        }
        return builder.append(imagePath).toString();
    }

    public String getLastUsedDate() {
        return lastUsedDate;
    }

    public String getMetroCouponId() {
        return metroCouponId;
    }

    /**
     * The metro coupon id as a number (0 when it is not numeric), the id ClippedCoupon compares
     * with.
     */
    public long getId() {
        try {
            return Long.parseLong(metroCouponId);
        } catch (NumberFormatException e) {
            // A null id also lands here, because Long.parseLong(null) throws
            // NumberFormatException, so missing ids and non-numeric ids both give 0.
            return 0;
        }
    }

    public LocalizeString getModalityText() {
        return modalityText;
    }

    public LocalizeString getMoney() {
        return money;
    }

    public LocalizeString getOfferLegal() {
        return offerLegal;
    }

    public LocalizeString getShortDescription() {
        return shortDescription;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getValidityEnd() {
        return validityEnd;
    }

    public String getValidityStart() {
        return validityStart;
    }

    public int getValueInCents() {
        return valueInCents;
    }

    public String getXcCommerceCouponId() {
        return xcCommerceCouponId;
    }

    public boolean isBurned() {
        return burned;
    }

    /**
     * Clipped means xcCommerceCouponId is non-blank, so setXcCommerceCouponId is what changes this
     * state, and no separate flag is written to the parcel.
     */
    public boolean isClipped() {
        return InputChecker.isNotBlank(xcCommerceCouponId);
    }

    public boolean isCouponWithClipLimit() {
        return couponWithClipLimit;
    }

    public boolean isLimitReached() {
        return limitReached;
    }

    public void setBurned(boolean burned) {
        this.burned = burned;
    }

    public void setCouponWithClipLimit(boolean couponWithClipLimit) {
        this.couponWithClipLimit = couponWithClipLimit;
    }

    public void setDescription1(LocalizeString description1) {
        this.description1 = description1;
    }

    public void setDescription2(LocalizeString description2) {
        this.description2 = description2;
    }

    public void setImageName(LocalizeString imageName) {
        this.imageName = imageName;
    }

    public void setLastUsedDate(String lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    public void setLimitReached(boolean limitReached) {
        this.limitReached = limitReached;
    }

    public void setMetroCouponId(String metroCouponId) {
        this.metroCouponId = metroCouponId;
    }

    public void setModalityText(LocalizeString modalityText) {
        this.modalityText = modalityText;
    }

    public void setMoney(LocalizeString money) {
        this.money = money;
    }

    public void setOfferLegal(LocalizeString offerLegal) {
        this.offerLegal = offerLegal;
    }

    public void setShortDescription(LocalizeString shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setValidityEnd(String validityEnd) {
        this.validityEnd = validityEnd;
    }

    public void setValidityStart(String validityStart) {
        this.validityStart = validityStart;
    }

    public void setValueInCents(int valueInCents) {
        this.valueInCents = valueInCents;
    }

    public void setXcCommerceCouponId(String xcCommerceCouponId) {
        this.xcCommerceCouponId = xcCommerceCouponId;
    }

    /**
     * flags are passed unchanged to each nested LocalizeString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.metroCouponId);
        parcel.writeByte((byte) (this.burned ? 1 : 0));
        parcel.writeInt(this.valueInCents);
        parcel.writeParcelable(this.description1, flags);
        parcel.writeParcelable(this.description2, flags);
        parcel.writeParcelable(this.imageName, flags);
        parcel.writeParcelable(this.modalityText, flags);
        parcel.writeParcelable(this.offerLegal, flags);
        parcel.writeParcelable(this.money, flags);
        parcel.writeParcelable(this.shortDescription, flags);
        parcel.writeString(this.lastUsedDate);
        parcel.writeString(this.templateCode);
        parcel.writeString(this.validityEnd);
        parcel.writeString(this.validityStart);
        parcel.writeString(this.xcCommerceCouponId);
        parcel.writeByte((byte) (this.couponWithClipLimit ? 1 : 0));
        parcel.writeByte((byte) (this.limitReached ? 1 : 0));
    }
}
