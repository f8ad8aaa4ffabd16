/*
 * Gson request body for reporting app launches: application id, contact guid, push token and a
 * list of launch times as strings. Launch times are set either as Date objects, which are
 * formatted here, or as ready-made strings.
 */
package com.calsato.evretec2.model.push;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * Model for ApplicationLaunchesPush request
 */

public class ApplicationLaunchesPushModel {

    @SerializedName("ApplicationId") public String applicationId;
    @SerializedName("Guid") public String guid;
    @SerializedName("Token") public String token; //Push Token
    @SerializedName("dtLaunch") public ArrayList<String> timeStamp; // List of launch dates (yyyy.MM.dd HH:mm:ss'z')

    public ApplicationLaunchesPushModel() {
    }

    public ApplicationLaunchesPushModel(String applicationId, String guid, String token, ArrayList<String>
            timeStamp) {
        this.applicationId = applicationId;
        this.guid = guid;
        this.token = token;
        this.timeStamp = timeStamp;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public ArrayList<String> getTimeStamp() {
        return timeStamp;
    }

    /**
     * Replaces the list with a new one holding each date formatted with the pattern below; the
     * quoted 'z' is a literal letter, not a zone field. An empty input gives an empty list.
     */
    public void setTimeStamp(ArrayList<Date> timeStamp) {
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss'z'", Locale.getDefault());
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, and the formatted
        // times are written in the zone it returns.
        format.setTimeZone(TimeZone.getTimeZone("z"));
        this.timeStamp = new ArrayList<>();
        for(Date date: timeStamp) {
            this.timeStamp.add(format.format(date));
        }
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the request.
     */
    public void setTimeStampFromStrings(ArrayList<String> arrayList) {
        this.timeStamp = arrayList;
    }
}
