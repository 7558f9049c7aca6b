package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.networking.VelmerenAuthRepo

import javax.inject.Inject

import rx.Single

/**
 * Signs the member in through the sign-in host; the repository keeps the mandator and the API
 * token of the answer.
 */
class LoginUseCaseImpl @Inject constructor(private val authRepo: VelmerenAuthRepo) : LoginUseCase {

    override fun login(user: String, password: String): Single<VelmerenModel> = authRepo.login(user, password)
}
