/*
 * Country helpers for registration: one joins all RegistrationCountry values into an uppercase
 * comma-separated list, turning UK into GB. The other maps a display name to its ISO code, falling
 * back to DE.
 */
package com.velmeren.shared.app.ui.registration.pages

import com.velmeren.shared.RegistrationCountry

import java.util.Locale

import kotlin.jvm.JvmStatic

object CountryUtils {

    @JvmStatic
    fun prepareCountriesDueToProject(): StringBuilder {
        val countries = StringBuilder()
        for (country in RegistrationCountry.values()) {
            countries.append(
                if (countries.isEmpty()) "" else ","
            ).append(
                country.toString().uppercase(Locale.getDefault()).let { if (it.equals("UK", true)) "GB" else it }
            )
        }
        return countries
    }

    @JvmStatic
    fun getCountryCode(countryName: String?): String {
        for (countryCode in Locale.getISOCountries()) {
            val locale = Locale("", countryCode)
            // Names are compared in the default locale's language, so a name in another language
            // or null returns DE.
            if (locale.displayCountry == countryName) {
                return countryCode
            }
        }
        return "DE"
    }
}
