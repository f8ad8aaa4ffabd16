/*
 * Gson request body for updating a contact: application id, a map of contact fields, new and old
 * push tokens, language and contact guid. Its only constructor takes every value, and each can be
 * changed later through its setter.
 */
package com.calsato.evretec2.model.push;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * Model for UpdateContactPush request
 */

public class UpdateContactPushModel {
    @SerializedName("ApplicationId") public String applicationId;
    /**
     * Values are typed Object, so Gson writes each by its runtime type; the map is held by
     * reference, so changes the caller makes after construction are sent too.
     */
    @SerializedName("Contact") public HashMap<String, Object> contact;
    @SerializedName("Token") public String token;
    /**
     * The key here is "OldToken" with a capital O, while SetTokenPushModel sends "oldToken".
     */
    @SerializedName("OldToken") public String oldToken;
    @SerializedName("Language") public String language;
    @SerializedName("Guid") public String guid;

    public UpdateContactPushModel(String applicationId, HashMap<String, Object>
            contact, String token, String oldToken, String language, String guid) {
        this.applicationId = applicationId;
        this.contact = contact;
        this.token = token;
        this.oldToken = oldToken;
        this.language = language;
        this.guid = guid;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public HashMap<String, Object> getContact() {
        return contact;
    }

    public void setContact(HashMap<String, Object> contact) {
        this.contact = contact;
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

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
