/*
 * Reads the Success flag of a reply, which stays false unless the JSON sets it.
 */
package com.allara.foodbasics.service.calsato.dto

import com.google.gson.annotations.SerializedName

class DIIdentityResponseDTO {
    @SerializedName("Success")
    var success: Boolean = false
}
