/*
 * Holds one flyer as deserialized by Gson from snake_case keys, and lets it travel between Android
 * components as a Parcelable. Validity dates are kept as the raw strings and parsed through
 * TimeUtils each time a date getter runs. Flyers sort newest first by start date, and any flyer
 * whose getValidFrom returns null is placed last.
 */
package com.allara.foodbasics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import app.ui.TimeUtils;

public class Flyer implements Comparable<Flyer>, Parcelable {
    /**
     * Rebuilds flyers through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<Flyer> CREATOR = new Parcelable.Creator<Flyer>() {
        @Override
        public Flyer createFromParcel(Parcel parcel) {
            return new Flyer(parcel);
        }

        @Override
        public Flyer[] newArray(int i) {
            return new Flyer[i];
        }
    };

    @SerializedName(value = "first_page_thumbnail_150h_url")
    private String firstPageThumbnailUrl150h;
    @SerializedName(value = "first_page_thumbnail_400h_url")
    private String firstPageThumbnailUrl400h;
    @SerializedName(value = "first_page_thumbnail_2000h_url")
    private String firstPageThumbnailUrl2000h;
    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "thumbnail_image_url")
    private String thumbnailUrl;
    @SerializedName(value = "valid_from")
    private String validFrom;
    @SerializedName(value = "valid_to")
    private String validTo;
    @SerializedName(value = "sfml_url")
    private String sfmlUrl;

    public Flyer() {}

    public Flyer(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Order must match writeToParcel exactly: id, name, both dates, thumbnail, the three
     * first-page thumbnails, then sfmlUrl.
     */
    private void readFromParcel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        validFrom = in.readString();
        validTo = in.readString();
        thumbnailUrl = in.readString();
        firstPageThumbnailUrl150h = in.readString();
        firstPageThumbnailUrl400h = in.readString();
        firstPageThumbnailUrl2000h = in.readString();
        sfmlUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstPageThumbnailUrl150h() {
        return firstPageThumbnailUrl150h;
    }
    public String getFirstPageThumbnailUrl2000h() {
        return firstPageThumbnailUrl2000h;
    }
    public String getFirstPageThumbnailUrl400h() {
        return firstPageThumbnailUrl400h;
    }
    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
    /**
     * Parses on every call rather than caching, so compareTo parses a start date several times per
     * comparison.
     */
    public Date getValidFrom() {
        return TimeUtils.parseDate(validFrom);
    }

    public Date getValidTo() {
        return TimeUtils.parseDate(validTo);
    }

    public String getsfmlUrl() {
        return this.sfmlUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(validFrom);
        parcel.writeString(validTo);
        parcel.writeString(thumbnailUrl);
        parcel.writeString(firstPageThumbnailUrl150h);
        parcel.writeString(firstPageThumbnailUrl400h);
        parcel.writeString(firstPageThumbnailUrl2000h);
        parcel.writeString(sfmlUrl);
    }

    @Override
    public int compareTo(Flyer flyer) {
        // Two flyers without a start date compare equal, and a flyer without one ranks after any
        // flyer that has one.
        if (getValidFrom() == null && flyer.getValidFrom() == null) {
            return 0;
        }
        if (getValidFrom() == null) {
            return 1;
        }
        if (flyer.getValidFrom() == null) {
            return -1;
        }
        return flyer.getValidFrom().compareTo(getValidFrom());
    }
}
