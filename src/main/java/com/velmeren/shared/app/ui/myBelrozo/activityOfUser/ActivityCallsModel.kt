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
    val expertListingNo: Int? = null,
    val productTypeParentGroup: Int? = null
)
