package com.velmeren.shared.app.domain

import io.reactivex.Single

interface FacePositionUseCase {

    /**
     * The face positions of the expert photos, also kept by the local user.
     */
    fun get(): Single<List<Map<String, Any>>>
}
