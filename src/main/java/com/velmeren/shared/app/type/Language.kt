/*
 * Lists language codes whose rawValue equals each constant's name, and turns an incoming string
 * back into a constant by exact match.
 */
package com.velmeren.shared.app.type

enum class Language(val rawValue: String) {
    ARA("ARA"),
    BOS("BOS"),
    BUL("BUL"),
    HRV("HRV"),
    CES("CES"),
    DAN("DAN"),
    NLD("NLD"),
    ENG("ENG"),
    FIN("FIN"),
    FRA("FRA"),
    DEU("DEU"),
    ELL("ELL"),
    HUN("HUN"),
    ITA("ITA"),
    KUR("KUR"),
    NNO("NNO"),
    POL("POL"),
    POR("POR"),
    RON("RON"),
    RUS("RUS"),
    SRP("SRP"),
    SLK("SLK"),
    SLV("SLV"),
    SPA("SPA"),
    SWE("SWE"),
    GSW("GSW"),
    TUR("TUR"),
    OTHER("OTHER"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matching is case-sensitive, so "eng" gives UNKNOWN__ rather than ENG, while "OTHER" is a
         * real constant and maps to OTHER.
         */
        fun safeValueOf(rawValue: String): Language {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
