/*
 * A Parcelable holder of six address strings, with a converter that stores the whole address in
 * one JSON text column. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.allara.foodbasics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A store's postal address.
 */
public class Address implements Parcelable {

    private String streetNumber;
    private String streetName;
    private String city;
    private String region;
    private String postalCode;
    private String country;

    public Address() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so a new field has to go at
     * the same place in both.
     */
    protected Address(Parcel in) {
        streetNumber = in.readString();
        streetName = in.readString();
        city = in.readString();
        region = in.readString();
        postalCode = in.readString();
        country = in.readString();
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The one-line address: number, street, city, region and postal code.
     */
    @Override
    public String toString() {
        // Country is left out, and a null part prints as "null". Example: 12, Main St, Toronto,
        // ON, M1A 1A1 gives "12 Main St, Toronto, ON M1A 1A1".
        return streetNumber + " " + streetName + ", " + city + ", " + region + " " + postalCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streetNumber);
        dest.writeString(streetName);
        dest.writeString(city);
        dest.writeString(region);
        dest.writeString(postalCode);
        dest.writeString(country);
    }

    /**
     * Lets Android rebuild an Address, or an array of them, from a parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * Stores the address in one database column as JSON; null stays null both ways.
     */
    public static class AddressConverter {

        public String convertToDatabaseValue(Address entityProperty) {
            // Gson writes the private fields under their own names, so renaming a field changes
            // the stored JSON. Rows written earlier then no longer fill that field.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }

        public Address convertToEntityProperty(String databaseValue) {
            // Makes a new Gson on each call, and missing JSON keys leave their fields null.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, Address.class);
        }
    }
}
