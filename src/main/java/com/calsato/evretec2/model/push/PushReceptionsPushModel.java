/*
 * Gson request body for reporting push receptions: application id, contact guid and a list of
 * reception entries as string maps. The one-argument constructor loads the entries and guid from
 * Prefs, and the other constructor takes them from the caller. The list is then edited in place
 * through add, remove-by-index and clear.
 */
package com.calsato.evretec2.model.push;

import app.analytics.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

/**
 * Model for PushReceptions request
 */

public class PushReceptionsPushModel {

    @SerializedName("ApplicationId") public String applicationId;
    @SerializedName("Data") public ArrayList<HashMap<String, String>> data; //List of reception Id's
    @SerializedName("Guid") public String guid;

    public PushReceptionsPushModel(String applicationId) {
        this.applicationId = applicationId;
        this.data = Prefs.getPushReceptionsData();
        this.guid = Prefs.getContactGuid();
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public ArrayList<HashMap<String, String>> getData() {
        return data;
    }

    public void setData(ArrayList<HashMap<String, String>> data) {
        // Appends rather than replaces: with 2 entries stored and a 3-entry argument, the list
        // ends up holding 5.
        deepCopy(data);
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * Creates the list when it is null, then adds references to the source's maps, so those maps
     * stay shared with the caller.
     */
    private void deepCopy(ArrayList<HashMap<String, String>> src) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(src);
    }

    public void addToDataList(HashMap<String, String> data) {
        this.data.add(data);
    }

    /**
     * Removes by position and shifts later entries down; an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeDataAtIndex(int index) {
        this.data.remove(index);
    }

    public void clearData() {
        this.data.clear();
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public PushReceptionsPushModel(String applicationId, ArrayList<HashMap<String, String>>
            data, String guid) {
        this.applicationId = applicationId;
        this.data = data;
        this.guid = guid;
    }
}
