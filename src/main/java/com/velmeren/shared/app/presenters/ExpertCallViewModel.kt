package com.velmeren.shared.app.presenters

import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.SingleLiveEvent
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.domain.CallAdvisorUseCase
import com.velmeren.shared.app.model.call.AdvisorPhoneCallCommand
import com.velmeren.shared.app.model.call.AdvisorPhoneCallResponse
import com.velmeren.shared.app.model.errors.Error as ErrorInfo
import com.velmeren.shared.app.network.exceptions.GenericException
import io.reactivex.schedulers.Schedulers

/**
 * Starts a phone call to an expert now (GraphQL "CallAdvisorMutation"); the server calls the
 * member's phone and connects the expert. The result is posted to [callLiveData]; an answer whose
 * error is set (expert offline, not enough credit, unknown package) is a refusal and posted as an
 * [ErrorState] whose cause carries that error code, as the call screen's error handling reads it.
 */
class ExpertCallViewModel(private val callAdvisorUseCase: CallAdvisorUseCase) : BaseViewModel() {

    val callLiveData = SingleLiveEvent<State<AdvisorPhoneCallResponse>>()

    /**
     * The call carries the listing, its product group, the package and the phone number to call.
     * A package number of 0 means no package. The GraphQL call command has no field for bonus
     * minutes, so selectedBonusMinutes is not sent.
     */
    fun callExpert(selectedBonusMinutes: Int, listingNo: String, productTypeParentGroup: Int,
                   connectionPackageNo: Int, phoneNumber: String) {
        callLiveData.postValue(Loading())
        compositeDisposable.add(
                callAdvisorUseCase.callAdviser(AdvisorPhoneCallCommand(
                        listingNo,
                        productTypeParentGroup,
                        phoneNumber,
                        if (connectionPackageNo == 0) null else connectionPackageNo.toLong()))
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            val error = it.error
                            if (error.isNullOrEmpty()) callLiveData.postValue(Success(it))
                            else callLiveData.postValue(ErrorState(Exception(error, GenericException(error, ErrorInfo(error)))))
                        }, {
                            callLiveData.postValue(ErrorState(it))
                        })
        )
    }
}
