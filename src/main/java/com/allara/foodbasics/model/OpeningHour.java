/*
 * Holds one opening time and one closing time as strings and passes them between Android
 * components as a Parcelable. HourConverter turns a list of them into a single Gson JSON string
 * and back, so the whole list can be stored as one text value.
 */
package com.allara.foodbasics.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class OpeningHour implements Parcelable {

    private String openTime;
    private String closeTime;

    public OpeningHour() { }

    public OpeningHour(Parcel parcel) {
        readFromParcel(parcel);
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getOpenTime() {
        return openTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the two times.
     */
    public void readFromParcel(Parcel parcel) {
        openTime = parcel.readString();
        closeTime = parcel.readString();
    }

    @Override
    public String toString() {
        return openTime + " - " + closeTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(openTime);
        parcel.writeString(closeTime);
    }

    public static final Creator<OpeningHour> CREATOR = new Creator<OpeningHour>() {
        @Override
        public OpeningHour createFromParcel(Parcel parcel) {
            return new OpeningHour(parcel);
        }

        @Override
        public OpeningHour[] newArray(int i) {
            return new OpeningHour[i];
        }
    };

    public static class HourConverter {

        public String convertToDatabaseValue(List<OpeningHour> entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }

        public List<OpeningHour> convertToEntityProperty(String databaseValue) {
            // The TypeToken keeps the List element type at runtime, so Gson builds OpeningHour
            // objects rather than generic maps; a null stored value maps back to null.
            return databaseValue == null ? null : (List<OpeningHour>) new Gson().fromJson( databaseValue, new TypeToken<List<OpeningHour>>(){}.getType() );
        }

    }

}
