/*
 * Places adviser calls through two backends: the API repository for the overload that takes
 * separate values, and a call repository for the command-based overload, whose response data is
 * converted with Gson. Each overload turns its source stream into a single result.
 */
package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.call.AdvisorPhoneCallCommand
import com.velmeren.shared.app.model.call.AdvisorPhoneCallResponse
import com.velmeren.shared.app.model.call.mapGqlModelToInternalModel
import com.velmeren.shared.app.network.gql.call.CallAdvisorRepo
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.google.gson.Gson

import io.reactivex.Single

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

public class CallAdvisorUseCaseImpl (
        private val callAdvisorRepo: CallAdvisorRepo,
        private val gson: Gson,
        private val mVelmerenApiRepo: VelmerenApiRepo,) : CallAdvisorUseCase {
    override fun callAdviser(
            selectedBonusMinutes: Int,
            listingNo: String,
            productTypeParentGroup: Int,
            selectedConnectionPackageNo: Int
    ): rx.Single<VelmerenModel> {
        // toSingle fails unless the repository emits exactly one item, and the last observeOn
        // means results reach subscribers on the Android main thread.
        return this.mVelmerenApiRepo.callExpert(selectedBonusMinutes,
                listingNo,
                productTypeParentGroup,
                selectedConnectionPackageNo).toSingle()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun callAdviser(request: AdvisorPhoneCallCommand): Single<AdvisorPhoneCallResponse> {
        return callAdvisorRepo.callAdviser(request).map {
            // A null data payload throws here and reaches subscribers as an error.
            it.data!!.mapGqlModelToInternalModel(gson)


        }.singleOrError()

    }

}
