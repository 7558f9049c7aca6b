package com.velmeren.shared.app.model.call

/**
 * A phone call to an advisor: the listing, its product group, the member's phone number and the
 * booked package, if any.
 */
data class AdvisorPhoneCallCommand(
    val listingNumber: String,
    val productTypeParentGroup: Int,
    val phoneNumber: String,
    val connectionPackageNo: Long? = null
)
