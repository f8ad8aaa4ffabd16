/*
 * Lists the server environments the app can target, each with a numeric id, a display name, a code
 * string, an API base URL, a version-name suffix and an image host. The companion looks entries up
 * by scanning all values and taking the first match.
 */
package com.allara.foodbasics.model.enums

enum class Environment(val id: Int, val envName: String,
                       val code: String, val url: String,
                       val versionSuffix: String, val imageUrl: String) {

    /**
     * Ids do not follow declaration order, so lookups go by id rather than by ordinal: INT1 is 10
     * while INT1_OLD is 0.
     */
    INT1(10, "INT1", "env:int1",
            "https://api-grocery-ecomm.int.example/api/v2/",
            " - INT1", "http://www-grocer.int.example"),
    INT1_OLD(0, "INT1 OLD", "env:int1old",
        "https://api-grocer.int.example/api/v2/",
        " - INT1_OLD", "http://www-grocer.int.example"),
    INT2(11, "INT2", "env:int2",
        "https://api2-grocery-ecomm.int.example/api/v2/",
        " - INT2", "http://www-grocer.int.example"),
    INT2_OLD(4, "INT2 OLD", "env:int2old",
        "https://api2-grocery.int.example/api/v2/",
        " - INT2_OLD", "http://www-grocer.int.example"),
    INT2METRO(15, "INT2 METRO", "env:int2metro",
        "https://api-int2.shop.example/api/v2/",
        " - INT2_METRO", "http://www-grocer.int.example"),
    QA1(12, "QA1", "env:qa1",
            "https://api-grocery-ecomm.qa.example/api/v2/",
            " - QA1", "http://www-grocer.int.example"),
    QA1_OLD(1, "QA1 OLD", "env:qa1old",
        "https://api-grocer.qa.example/api/v2/",
        " - QA1_OLD", "http://www-grocer.int.example"),
    QA2(13, "QA2", "env:qa2",
            "https://api2-grocery-ecomm.qa.example/api/v2/",
            " - QA2", "http://www-grocer.int.example"),
    QA2_OLD(6, "QA2 OLD", "env:qa2old",
        "https://api2-grocery.qa.example/api/v2/",
        " - QA2_OLD", "http://www-grocer.int.example"),
    PPR3(16, "PPR3", "env:ppr3",
        "https://api-ppr3.shop.example/api/v2/",
        " - PPR3", "http://api-grocer.web.example"),
    PRE_PROD(2, "PRÉ-PROD", "env:pp",
            "https://api-grocer.web.example/api/v2/",
            " - PP", "http://api-grocer.web.example"),
    /**
     * PROD alone has an empty version suffix and an https image host.
     */
    PROD(3, "PROD", "env:prod",
            "https://api2.shop.example/api/v2/",
            "", "https://www.shop.example");

    companion object {

        /**
         * Unknown ids fall back to PROD, so findById(99) returns PROD rather than null.
         */
        fun findById(id: Int) = values().find { it.id == id } ?: PROD

        /**
         * Unlike findById, an unmatched code yields null, as findByCode("env:x") does. The
         * annotation lets Java callers invoke it without going through Companion.
         */
        @JvmStatic
        fun findByCode(code: String) = values().find { it.code == code }
    }
}
