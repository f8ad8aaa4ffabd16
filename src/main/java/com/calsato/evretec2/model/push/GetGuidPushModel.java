/*
 * Gson writes the two public fields under the JSON names "ApplicationId" and "Token".
 */
package com.calsato.evretec2.model.push;

import com.google.gson.annotations.SerializedName;

/**
 * Model for GetGuid request
 */
public class GetGuidPushModel {
    @SerializedName("ApplicationId") public String applicationId;
    @SerializedName("Token") public String token;
}
