/*
 * Gson request body for registering a push token: application id, contact id, the new token, the
 * token it replaces and a language code, each held in a plain field with a getter and setter.
 */
package com.calsato.evretec2.model.push;

import com.google.gson.annotations.SerializedName;

/**
 * Model for SetTokenPush request
 */

public class SetTokenPushModel {

    @SerializedName("ApplicationId") public String applicationId;
    @SerializedName("ContactId") public String contactId;
    @SerializedName("Token") public String token; // Push Token
    /**
     * Serialized as lowercase "oldToken", unlike the capitalised keys around it and unlike
     * "OldToken" in UpdateContactPushModel; renaming it changes the JSON key sent.
     */
    @SerializedName("oldToken") public String oldToken;
    @SerializedName("Language") public String language; // Language code

    /**
     * Leaves every field null until the setters fill them.
     */
    public SetTokenPushModel() {
    }

    public SetTokenPushModel(String applicationId, String contactId, String token, String oldToken,
                             String language) {
        this.applicationId = applicationId;
        this.contactId = contactId;
        this.token = token;
        this.oldToken = oldToken;
        this.language = language;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOldToken() {
        return oldToken;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
