package com.allara.foodbasics.service.calsato.dto

import mb.b_2

/**
 * Success stays false when the response omits the field.
 */
class DIIdentityResponseDTO {
    @b_2("Success")
    var success: Boolean = false
}
