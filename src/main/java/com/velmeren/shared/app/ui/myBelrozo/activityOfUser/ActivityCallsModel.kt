package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

/**
 * One row of the activity lists (calls, chats, callbacks): the expert's image and name, two text
 * lines and an optional icon, plus what a tap needs to open the expert.
 */
data class ActivityCallsModel(
    val image: String?,
    val facePosition: Float,
    val title: String,
    val subtitle: String?,
    val info: String,
    val icon: Int? = null,
    val listingNo: Int? = null,
    val productTypeParentGroup: Int? = null
) {
    /** The listing number of the expert that a tap opens. */
    val expertListingNo: Int?
        get() = listingNo
}
