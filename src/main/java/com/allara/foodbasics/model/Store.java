/*
 * Models a store with its address, map position, contact details and regular hours, and serves as
 * a data-binding observable, a Parcelable and a map item. Identity rests only on id: equals and
 * hashCode look at nothing else, and setStore copies every other field while keeping this id.
 * isInSearch matches search text against the name and address fields. createMarkerOptions builds a
 * map marker from the position and name, and GeolocationConverter stores the position as Gson
 * JSON.
 */
package com.allara.foodbasics.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import map.MapItem;

import text.TextNormalizer;

import validation.InputChecker;

public class Store extends BaseObservable implements Parcelable, MapItem {

    private long id;
    private Address address;
    private LatLng geolocation;
    private String name;
    private String phone;
    private String bannerName;
    /**
     * Starts as an empty list so that a Store built from a parcel has a list for readTypedList to
     * fill. The full constructor and the setter replace it with the given list, which may be null.
     */
    private List<OpeningHour> regularOpeningHours = new ArrayList<>();
    private String branchCode;

    public Store() {}
    public Store(long id,String name,Address address, LatLng geolocation, String phone,String bannerName, List<OpeningHour> regularOpeningHours,  String branchCode) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.geolocation = geolocation;
        this.phone = phone;
        this.bannerName = bannerName;
        this.regularOpeningHours = regularOpeningHours;
        this.branchCode = branchCode;
    }

    public Store(Parcel parcel) {
        readFromParcel(parcel);
    }

    //Parcelable - START
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a subclass instance never equals a
        // Store even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Store store = (Store) o;
        return id == store.id;
    }

    public Address getAddress() {
        return address;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getFullName() {
        // Appends the region only when an address exists and its region is not blank. For example,
        // name "Main" with region "ON" gives "Main, ON"; otherwise the result is the bare name.
        return address == null ? name : InputChecker.isBlank(address.getRegion()) ? name : String.format("%s, %s",name, address.getRegion());
    }

    public LatLng getGeolocation() {
        return geolocation;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<OpeningHour> getRegularOpeningHours() {
        return regularOpeningHours;
    }

    @Override
    public int hashCode() {
        // Casting the long id to int keeps its low 32 bits; equal ids still give equal hashes, as
        // equals requires.
        return (int) id;
    }

    /**
     * Null becomes an empty string so the contains checks never dereference null; other text is
     * lowercased before TextNormalizer runs.
     */
    private String normalizeString(String s) {
        if (s == null) return "";

        return TextNormalizer.normalize(s.toLowerCase());
    }

    /**
     * Blank search text matches every store. Each field is normalized, but searchText is used as
     * given, so it matches only when it is already in that lowercase normalized form. Checking
     * stops at the first field that contains it, and without an address only the name is tried.
     */
    public boolean isInSearch(String searchText) {
        if (InputChecker.isBlank(searchText)) return true;
        if (normalizeString(name).contains(searchText)) return true;
        if (address == null) return false;

        if (normalizeString(address.getPostalCode()).contains(searchText)) return true;
        if (normalizeString(address.getStreetName()).contains(searchText)) return true;
        if (normalizeString(address.getStreetNumber()).contains(searchText)) return true;
        if (normalizeString(address.getCity()).contains(searchText)) return true;
        if (normalizeString(address.getCountry()).contains(searchText)) return true;

        return normalizeString(address.getRegion()).contains(searchText);
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, address, position, name, phone,
     * banner, hours, branch code.
     */
    public void readFromParcel(Parcel parcel) {
        id = parcel.readLong();
        address = parcel.readParcelable(Address.class.getClassLoader());
        geolocation = parcel.readParcelable(LatLng.class.getClassLoader());
        name = parcel.readString();
        phone = parcel.readString();
        bannerName = parcel.readString();

        // Fills the existing regularOpeningHours list, which is why that field is initialized
        // before this runs.
        parcel.readTypedList(regularOpeningHours, OpeningHour.CREATOR);
        branchCode = parcel.readString();
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setGeolocation(LatLng geolocation) {
        this.geolocation = geolocation;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegularOpeningHours(List<OpeningHour> regularOpeningHours) {
        this.regularOpeningHours = regularOpeningHours;
    }

    /**
     * Copies every field except id, so this object keeps its identity for equals and hashCode. The
     * hours list is shared with the source, not copied.
     */
    public void setStore(Store store) {
        this.name = store.getName();
        this.address = store.getAddress();
        this.geolocation = store.getGeolocation();
        this.phone = store.getPhone();
        this.bannerName = store.getBannerName();
        this.regularOpeningHours = store.getRegularOpeningHours();
        this.branchCode = store.getBranchCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeParcelable(address, i);
        parcel.writeParcelable(geolocation, i);
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(bannerName);
        parcel.writeTypedList(regularOpeningHours);
        parcel.writeString(branchCode);
    }

    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel parcel) {
            return new Store(parcel);
        }

        @Override
        public Store[] newArray(int i) {
            return new Store[i];
        }
    };

    public static class GeolocationConverter {

        public String convertToDatabaseValue(LatLng entityProperty) {
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }

        public LatLng convertToEntityProperty(String databaseValue) {
            // A null stored value gives a null position, which createMarkerOptions later rejects.
            return databaseValue == null ? null : new Gson().fromJson(databaseValue, LatLng.class);
        }

    }

    @Override
    public MarkerOptions createMarkerOptions(Context context) {
        MarkerOptions markerOptions = new MarkerOptions();

        // A marker needs a position, so a store without a geolocation fails here with
        // IllegalArgumentException instead of producing a marker with no position.
        if (geolocation == null) { throw new IllegalArgumentException("latlng cannot be null - a position is required."); }
        // position
        markerOptions.position(geolocation);
        // title
        markerOptions.title(name);
        // default marker icon; fails if the map's descriptor factory has not been set up yet.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());

        return markerOptions;
    }
}
