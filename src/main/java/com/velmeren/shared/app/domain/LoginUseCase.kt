/*
 * Declares login with user and password, emitting a VelmerenModel through an RxJava 1 Single.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.VelmerenModel
import rx.Single

interface LoginUseCase {
    fun login(user: String, password: String): Single<VelmerenModel>
}
