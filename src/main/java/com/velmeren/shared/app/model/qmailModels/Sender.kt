package com.velmeren.shared.app.model.qmailModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The member a mail comes from. memberIdView is the name shown; expert is set when the member is
 * an expert.
 */
@Parcelize
data class Sender(
    var memberNo: String? = null,
    var memberId: String? = null,
    var memberIdView: String = "",
    var expert: QmailExpert? = null
) : Parcelable
