package com.calsato.evretec2.model.response;

/**
 * Answer of GetGuid and UpdateContact, carrying the contact's GUID.
 */
public class DIResponseWithGuid extends DIResponse {
	/**
	 * Without SerializedName, Gson's default naming maps this from the key "Guid",
	 * case-sensitively.
	 */
	public String Guid;
}
