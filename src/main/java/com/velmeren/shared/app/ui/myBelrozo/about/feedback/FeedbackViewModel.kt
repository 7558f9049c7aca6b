/*
 * The request started by sendMessage runs on the io scheduler, and its outcome comes back on the
 * main thread, where it is posted to sendMessageLiveData. The subscription is added to the
 * inherited compositeDisposable.
 */
package com.velmeren.shared.app.ui.myBelrozo.about.feedback

import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.SingleLiveEvent
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.domain.FunctionsUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the contact and feedback forms as a mail to the support. The result is posted as Loading,
 * then Success(true) once sent or ErrorState.
 */
class FeedbackViewModel(private val functionsUseCase: FunctionsUseCase) : BaseViewModel() {

    val sendMessageLiveData = SingleLiveEvent<State<Boolean>>()

    /**
     * Each call starts its own request without cancelling an earlier one, so two quick calls post
     * two results; the inputs are passed on unchecked.
     */
    fun sendMessage(email: String, subject: String, text: String) {
        sendMessageLiveData.postValue(Loading())
        // Success carries the emitted value as is, so a false from mailSupport posts
        // Success(false). An error is never thrown here; it becomes ErrorState.
        compositeDisposable.add(
            functionsUseCase.mailSupport(email, subject, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { sent -> sendMessageLiveData.postValue(Success(sent)) },
                    { error -> sendMessageLiveData.postValue(ErrorState(error)) }
                )
        )
    }
}
