/*
 * Gson fills both fields from the "ErrorCode" and "ErrorMessage" keys; a key absent from the JSON
 * leaves its field null.
 */
package com.calsato.evretec2.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the analytics SDK's endpoint.
 */
public class DIResponse {
	@SerializedName("ErrorCode") public String errorCode;
	@SerializedName("ErrorMessage") public String errorMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
