/*
 * Declares two ways to place a call to an adviser: one built from separate listing and package
 * values that returns an RxJava 1 single, and one built from a command object that returns an
 * RxJava 2 single.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.call.AdvisorPhoneCallCommand
import com.velmeren.shared.app.model.call.AdvisorPhoneCallResponse

import io.reactivex.Single

public interface CallAdvisorUseCase {
    public fun callAdviser(
            selectedBonusMinutes: Int,
            listingNo: String,
            productTypeParentGroup: Int,
            selectedConnectionPackageNo: Int
    ): rx.Single<VelmerenModel>

    public fun callAdviser(request: AdvisorPhoneCallCommand): Single<AdvisorPhoneCallResponse>
}
