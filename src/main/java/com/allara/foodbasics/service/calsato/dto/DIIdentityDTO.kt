package com.allara.foodbasics.service.calsato.dto

import di.AppConstants
import mb.b_2

/**
 * Values are serialized under the capitalized names given in the annotations.
 */
class DIIdentityDTO(firebaseId: String?, registeredAccountId: Long?, language: String?, token: String?, guid: String?) {
    @b_2("Token")
    val token: String? = token

    @b_2("Guid")
    val guid: String? = guid

    @b_2("AuthKey")
    val authKey = mapOf("idKey" to AppConstants.authKeyId.value, "Key" to AppConstants.authKeyValue.value)

    @b_2("ApplicationId")
    val applicationId = AppConstants.applicationId.value

    /**
     * Without an annotation this field keeps its own name when serialized.
     */
    val idProject = AppConstants.idProject.value

    @b_2("Contact")
    val contact = mapOf("f_FirebaseID" to firebaseId,
            "f_Language" to language,
            "f_RegisteredAccountID" to registeredAccountId)
}
