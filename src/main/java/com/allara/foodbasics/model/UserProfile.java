package com.allara.foodbasics.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * The signed-in user's profile, one row of USER_PROFILE (see UserProfileDao). Observable so that
 * the profile forms follow edits; the numbers given to notifyPropertyChanged are the binding ids
 * the generated bindings listen for (eReceipt 6, email 7, name 12, newsletter 14, postalCode 15,
 * surname 19).
 */
public class UserProfile extends BaseObservable {

    private long id;
    private Long registeredAccountId;
    private String email;
    private String facebookUserId;
    private boolean newsletter;
    private boolean eReceipt;
    private boolean agreement;
    private String clientCode;
    private String name;
    private String surname;
    private String postalCode;
    private String token;
    private int clippedCount;
    private float savedClipped;
    private boolean emailProtected;
    private int storeId;

    public UserProfile() {
    }

    public UserProfile(long id, Long registeredAccountId, String email, String facebookUserId,
                       boolean newsletter, boolean eReceipt, boolean agreement, String clientCode,
                       String name, String surname, String postalCode, String token,
                       int clippedCount, float savedClipped, boolean emailProtected, int storeId) {
        this.id = id;
        this.registeredAccountId = registeredAccountId;
        this.email = email;
        this.facebookUserId = facebookUserId;
        this.newsletter = newsletter;
        this.eReceipt = eReceipt;
        this.agreement = agreement;
        this.clientCode = clientCode;
        this.name = name;
        this.surname = surname;
        this.postalCode = postalCode;
        this.token = token;
        this.clippedCount = clippedCount;
        this.savedClipped = savedClipped;
        this.emailProtected = emailProtected;
        this.storeId = storeId;
    }

    private static boolean isFilled(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /**
     * The fields the profile forms require: e-mail, name, surname and postal code.
     */
    public boolean isProfileValid() {
        return isFilled(email) && isFilled(name) && isFilled(surname) && isFilled(postalCode);
    }

    /**
     * A complete account also has accepted the agreement.
     */
    public boolean isProfileComplete() {
        return isProfileValid() && agreement;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getRegisteredAccountId() {
        return registeredAccountId;
    }

    public void setRegisteredAccountId(Long registeredAccountId) {
        this.registeredAccountId = registeredAccountId;
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(7);
    }

    public String getFacebookUserId() {
        return facebookUserId;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    @Bindable
    public boolean getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
        notifyPropertyChanged(14);
    }

    @Bindable
    public boolean getEReceipt() {
        return eReceipt;
    }

    public void setEReceipt(boolean eReceipt) {
        this.eReceipt = eReceipt;
        notifyPropertyChanged(6);
    }

    public boolean getAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
        notifyChange();
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
        notifyPropertyChanged(19);
    }

    @Bindable
    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        notifyPropertyChanged(15);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getClippedCount() {
        return clippedCount;
    }

    public void setClippedCount(int clippedCount) {
        this.clippedCount = clippedCount;
    }

    public float getSavedClipped() {
        return savedClipped;
    }

    public void setSavedClipped(float savedClipped) {
        this.savedClipped = savedClipped;
    }

    public boolean getEmailProtected() {
        return emailProtected;
    }

    public void setEmailProtected(boolean emailProtected) {
        this.emailProtected = emailProtected;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
        notifyChange();
    }
}
