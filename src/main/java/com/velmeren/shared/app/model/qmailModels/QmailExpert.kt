package com.velmeren.shared.app.model.qmailModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The expert behind a mail's sender or receiver: the picture and the listing.
 */
@Parcelize
data class QmailExpert(
    var imageUrl: String? = null,
    var listing: Listing? = null
) : Parcelable
