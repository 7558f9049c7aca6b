/*
 * Maps the backend's gender strings to enum entries, each carrying a string resource for its
 * displayed label.
 */
package com.velmeren.shared.app.ui.myBelrozo.userProfile

import androidx.annotation.StringRes

import com.velmeren.advisorapp.R

enum class GenderTypes(val genderBackendType: String, @StringRes val genderTextResource: Int) {
    MALE("male", R.string.mr),
    FEMALE("female", R.string.mrs);

    companion object {
        /**
         * The match is exact and case-sensitive, so null, unknown or differently cased text such
         * as "Female" falls back to MALE.
         */
        fun detectGenderByString(text: String?): GenderTypes {
            for (item in GenderTypes.values()) {
                if (item.genderBackendType == text) {
                    return item
                }
            }
            return GenderTypes.MALE
        }
    }
}
