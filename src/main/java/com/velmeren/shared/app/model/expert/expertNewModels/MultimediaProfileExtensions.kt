/*
 * Turns a multimedia profile's url into an absolute address, and picks the first profile in a list
 * that has a given multimedia type.
 */
@file:JvmName("MultimediaProfileExtensions")

package com.velmeren.shared.app.model.expert.expertNewModels

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaProfile
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaType
import com.velmeren.shared.app.ui.debugMenu.DebugMenu

fun MultimediaProfile.generateUrl(): String {

    // A null url and an unmatched brand both give an empty string. A url already containing the
    // https scheme is returned unchanged.
    return url?.let { urlStr ->
        if (urlStr.contains("https://"))
            return@let urlStr

        // relative urls get the profile host of the current brand prepended
        return@let when {
            DebugMenu.isCircle() -> "https://www.brand-one.example/audioprofiles/" + urlStr
            DebugMenu.isBelrozo() -> "https://www.brand-two.example/audioprofiles/" + urlStr
            DebugMenu.isViversum() -> "https://www.brand-three.example/audioprofiles/" + urlStr
            else -> ""
        }
    } ?: ""
}

/**
 * Returns null when no profile has that type.
 */
fun List<MultimediaProfile>.findProfile(type: MultimediaType): MultimediaProfile? = find { it.multimediaType == type }
