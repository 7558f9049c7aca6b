/*
 * Fetches payment data and the user profile through the repository's Rx2 streams, adding each
 * subscription to the inherited compositeDisposable. The payment result is posted to
 * paymentResponseLiveData. The profile is stored in localUser, and nothing is posted for it. Menu
 * lists come straight from MainMenuFactoryGeneral. makeBundle builds argument bundles using the
 * companion's keys.
 */
package com.velmeren.shared.app.presenters

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.ui.mainMenu.MainMenuFactoryGeneral
import com.velmeren.shared.app.ui.mainMenu.menuItems.SingleMenuItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyVelmerenViewModel(private val mVelmerenApiRepo: VelmerenApiRepo): BaseViewModel() {

    /**
     * The caller's gaEventName travels with the response, so an observer can tell which request
     * produced it.
     */
    val paymentResponseLiveData = MutableLiveData<State<Pair<Int, PaymentResponse>>>()

    /**
     * Returns the result of compositeDisposable.add, which is false if the container was already
     * disposed.
     */
    fun getPaymentData (gaEventName: Int) : Boolean {
        return compositeDisposable.add(
                mVelmerenApiRepo
                        .paymentDataRx2
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe ({
                            // postValue only schedules the update. If several posts happen before
                            // dispatch, only the last one is delivered.
                            paymentResponseLiveData.postValue(Success(Pair(gaEventName, it.paymentResponse)))
                        }, {
                            paymentResponseLiveData.postValue(ErrorState(it))
                        })

        )
    }

    fun loadProfile(): Boolean {
        return compositeDisposable.add (mVelmerenApiRepo
                .profileRx2
                .doOnNext{
                    if(it != null){
                        it.currency?.let { currency -> localUser.setCurrency2(currency) }
                    }
                    localUser.setUserProfile2(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    it.printStackTrace()
                }))
    }

    val profileLoggedInMenuItems: List<SingleMenuItem>
        get() = MainMenuFactoryGeneral.getProfileLoggedInMenuItems()

    val profileLoggedOutMenuItems: List<SingleMenuItem>
        get() = MainMenuFactoryGeneral.getProfileLoggedOutMenuItems()

    fun assembleMenuSettings(): List<SingleMenuItem> {
        return MainMenuFactoryGeneral.assembleMenuSettings()
    }

    fun assembleMenuAbout(): List<SingleMenuItem> {
        // Returns the same list as profileLoggedOutMenuItems.
        return MainMenuFactoryGeneral.getProfileLoggedOutMenuItems()
    }

    /**
     * Only non-null arguments are stored. A key whose argument was null is absent from the bundle
     * rather than holding null.
     */
    fun makeBundle (localizationRes: String?,  url: String? = null, googleAnalyticsKeyRes: String? = null): Bundle {
        val bundle = Bundle()
        url?.let {
            // HTML-escaped ampersands are restored, so "a?x=1&amp;y=2" becomes "a?x=1&y=2".
            bundle.putString(URL, it.replace("&amp;", "&"))
        }

        localizationRes?.let {
            bundle.putString(TITLE, it)
        }

        googleAnalyticsKeyRes?.let {
            bundle.putString(GA_SCREEN_NAME, it)
        }

        return bundle
    }

    companion object {

        /**
         * Keys under which makeBundle stores its values; a reader of the bundle must use the same
         * constants.
         */
        const val URL = "url"
        const val TITLE = "title"
        const val GA_SCREEN_NAME = "gaScreenName"
    }
}
