/*
 * Loads an expert's details for a listing number on the io scheduler and posts the outcome to a
 * LiveData as Success or ErrorState. The fragment observes that LiveData and triggers the load;
 * each subscription is kept in compositeDisposable.
 */
package com.velmeren.shared.app.ui.prePayment

import androidx.lifecycle.MutableLiveData
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrePaymentViewModel (expertDetailsUseCase: ExpertDetailsUseCase): BaseViewModel() {

    private val expertDetailsLiveData = MutableLiveData<State<ContentItemForDetails>>()

    init {
        // Assigns the property inherited from BaseViewModel, which fetchExpertDetails reads.
        this.expertDetailsUseCase = expertDetailsUseCase
    }

    /**
     * Each call starts a new request; the result replaces whatever state was posted before.
     */
    fun fetchExpertDetails(listingNo: String) =

            compositeDisposable.add(
                    expertDetailsUseCase.getRestApiToNewModel(listingNo, 0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { details: ContentItemForDetails ->
                                        expertDetailsLiveData.postValue(Success(details))
                                    },
                                    { error: Throwable ->
                                        expertDetailsLiveData.postValue(ErrorState(error))
                                    }
                            )
            )

    /**
     * Hands out the mutable LiveData itself, so callers could also post to it.
     */
    fun getExpertDetailsLiveData() = expertDetailsLiveData
}
