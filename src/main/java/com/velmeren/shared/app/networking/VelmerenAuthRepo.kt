package com.velmeren.shared.app.networking

import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.auth.AuthTokenRespons

import rx.Observable
import rx.Single

/**
 * Interface for technical communication with the Rest api of the Velmeren server - authentication
 */
interface VelmerenAuthRepo {

    /**
     * This interface uses RxJava 1 types (rx.Observable, rx.Single), unlike the RxJava 2 GraphQL
     * repos.
     */
    fun getAuthToken(params: Map<String, String>): Observable<AuthTokenRespons>
    fun login(username: String, password: String) : Single<VelmerenModel>
}
