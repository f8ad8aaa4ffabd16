/*
 * Shapes the identity request body for Gson. It holds the token and guid as given, an auth key map
 * and an application id read from AppConstants at construction, the project id under its own field
 * name, and a Contact map of Firebase id, language and account id.
 */
package com.allara.foodbasics.service.calsato.dto

import di.AppConstants
import com.google.gson.annotations.SerializedName

class DIIdentityDTO(firebaseId: String?, registeredAccountId: Long?, language: String?, token: String?, guid: String?) {
    @SerializedName("Token")
    val token: String? = token

    @SerializedName("Guid")
    val guid: String? = guid

    @SerializedName("AuthKey")
    val authKey = mapOf("idKey" to AppConstants.authKeyId.value, "Key" to AppConstants.authKeyValue.value)

    @SerializedName("ApplicationId")
    val applicationId = AppConstants.applicationId.value

    val idProject = AppConstants.idProject.value

    @SerializedName("Contact")
    val contact = mapOf("f_FirebaseID" to firebaseId,
            "f_Language" to language,
            "f_RegisteredAccountID" to registeredAccountId)
}
