package com.velmeren.shared.app.model.qmailModels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The member a mail goes to, with the same fields as Sender.
 */
@Parcelize
data class Receiver(
    var memberNo: String? = null,
    var memberId: String? = null,
    var memberIdView: String = "",
    var expert: QmailExpert? = null
) : Parcelable
