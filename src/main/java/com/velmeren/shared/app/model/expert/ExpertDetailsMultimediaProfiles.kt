package com.velmeren.shared.app.model.expert

import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaProfile
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaType

internal object ExpertDetailsMultimediaProfiles {
    /**
     * if there's an audio profile short description and the duration, or a video profile show it otherwise don't show anything
     *
     */
    operator fun invoke(expDetails: ExpertDetails): List<MultimediaProfile> = mutableListOf<MultimediaProfile>().apply {
        // Audio is added only when audioAvailable is set and always comes before video. The
        // duration is truncated to Int, and null stays null.
        if (expDetails.audioAvailable) {
            add(
                MultimediaProfile(
                    multimediaType = MultimediaType.AUDIO,
                    description = expDetails.audioProfile,
                    duration = expDetails.audioProfileDuration?.toInt()
            ))
        }
        // The video entry carries no duration.
        if (expDetails.videoAvailable) add(
            MultimediaProfile(
                multimediaType = MultimediaType.VIDEO,
                description = expDetails.videoProfile
        ))
    }
}
