package com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail

/**
 * Kind of a multimedia profile of an expert.
 */
enum class MultimediaType {
    PROFILE_PHOTO,
    PHOTO,
    AUDIO,
    VIDEO
}
