/*
 * Holds the listing number of a mail's expert, parcelled by Parcelize.
 */
package com.velmeren.shared.app.model.qmailModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Listing(
    var listingNo: String? = null
) : Parcelable
