package com.velmeren.shared.app.ui.debugMenu

import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import java.util.Locale

enum class ProjectNamesEnum(val projectType: String) {
    READER("reader"),
    BELROZO("belrozo"),
    CIRCLE("circle"),
    VIVERSUM("viversum");

    companion object {
        @JvmStatic
        fun enumByString(stringIn: String): ProjectNamesEnum {
            val normalized = stringIn.replace("İ", "I").replace("İ".lowercase(Locale.getDefault()), "i")
            return try {
                // Locale-independent so that "i" never becomes the dotted capital I
                ProjectNamesEnum.valueOf(normalized.uppercase())
            } catch (e: Exception) {
                // Unknown names are reported and fall back to BELROZO instead of throwing.
                e.toCrashlyticsAndLogout()
                return ProjectNamesEnum.BELROZO
            }
        }
    }
}
