package com.allara.foodbasics.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An English and French pair of one text.
 */
public class LocalizeString implements Parcelable {

    private String enValue;
    private String frValue;

    public LocalizeString() {
    }

    public LocalizeString(String enValue, String frValue) {
        this.enValue = enValue;
        this.frValue = frValue;
    }

    protected LocalizeString(Parcel in) {
        enValue = in.readString();
        frValue = in.readString();
    }

    /**
     * The French text for "fr", the English text for any other language code.
     */
    public String getString(String lang) {
        return "fr".equals(lang) ? frValue : enValue;
    }

    public String getEnValue() {
        return enValue;
    }

    public void setEnValue(String enValue) {
        this.enValue = enValue;
    }

    public String getFrValue() {
        return frValue;
    }

    public void setFrValue(String frValue) {
        this.frValue = frValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(enValue);
        dest.writeString(frValue);
    }

    public static final Creator<LocalizeString> CREATOR = new Creator<LocalizeString>() {
        @Override
        public LocalizeString createFromParcel(Parcel in) {
            return new LocalizeString(in);
        }

        @Override
        public LocalizeString[] newArray(int size) {
            return new LocalizeString[size];
        }
    };
}
