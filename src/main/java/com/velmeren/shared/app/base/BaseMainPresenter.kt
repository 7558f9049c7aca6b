/*
 * Refreshes the stored user profile as soon as the presenter is built and, unless DebugMenu
 * reports the reader app, starts background fetches. Face positions are fetched first, and the
 * expert listings fetch starts only after they succeed; favorites are fetched too when the user is
 * logged in. Each running RxJava subscription is kept in a field so that onCleared can dispose it.
 * LocalUser is the shared state that all of these methods read and write, and relogin uses it to
 * renew the API token and session id from stored credentials.
 */
package com.velmeren.shared.app.base

import android.util.Log

import androidx.lifecycle.ViewModel

import com.velmeren.shared.app.domain.ExpertListingsUseCase
import com.velmeren.shared.app.domain.FacePositionUseCase
import com.velmeren.shared.app.domain.FavoritesActionUseCase
import com.velmeren.shared.app.model.FilterCategory
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.presenters.Presenter
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.model.VelmerenModel
import com.common.android.utils.interfaces.Command

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

abstract class BaseMainPresenter(
    @JvmField protected val mVelmerenApiRepo: VelmerenApiRepo,
    private val facePositionUseCase: FacePositionUseCase,
    private val expertListingsUseCase: ExpertListingsUseCase,
    private val favoritesActionUseCase: FavoritesActionUseCase
) :
    ViewModel(), Presenter {

    /**
     * All start as already disposed, so onCleared can dispose them even when no fetch ran.
     */
    private var positionsDisp: Disposable = Disposables.disposed()
    private var favoritesDisp: Disposable = Disposables.disposed()
    private var cashExpertsDisp: Disposable = Disposables.disposed()

    /**
     * Runs during base-class construction, before any subclass initializer runs, so the requests
     * start before the subclass has set up its own fields.
     */
    init {
        loadProfile()
        if (!DebugMenu.isReaderapp()) {
            fetchFacePositions()
            // A null profile, or a loggedin flag that is null or false, skips the favorites fetch.
            LocalUser.getUserProfile()?.loggedin?.let{
                if (it) fetchFavorites()
            }
        }
    }

    private fun loadProfile() {
        if (LocalUser.getUserProfile()?.loggedin == true) {
            // Only a successful response replaces the stored profile; an error leaves the
            // previously stored profile as it was.
            mVelmerenApiRepo.getProfile(object : VelmerenApiRepo.Callback<UserProfile> {
                override fun onSuccess(item: UserProfile) {
                    LocalUser.setUserProfile(item)
                }

                override fun onError(networkError: Exception?) {
                }
            })
        }
    }

    private fun fetchFavorites() {
        // The emitted value is ignored, and success is only logged; any state change happens
        // inside favoritesActionUseCase.
        favoritesDisp = favoritesActionUseCase.get()
            .subscribeOn(Schedulers.io())
            .subscribe({
                Log.d(javaClass.simpleName, "fetchFavorites() in BaseMainPresenter is done!")
            }, {
                it.toCrashlyticsAndLogout()
            })
    }

    private fun fetchFacePositions() {
        positionsDisp = facePositionUseCase.get()
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Listings are requested only on success, so a failed positions fetch means the
                // listings are never loaded.
                fetchAllExpertsForCash()
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Passes an empty filter array with true; if get returns null, nothing subscribes and
     * cashExpertsDisp keeps its earlier value, which starts out disposed.
     */
    private fun fetchAllExpertsForCash() = expertListingsUseCase.get(arrayOf<FilterCategory>(), true)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                Log.d(javaClass.simpleName, "fetchFacePositions() & fetchAllExpertsForCash() in BaseMainPresenter are done!")
            }, {
                it.printStackTrace()
            })
            ?.let { cashExpertsDisp = it }

    /**
     * Disposing a subscription that has already finished or was never started does nothing, so all
     * three can be disposed unconditionally.
     */
    override fun onCleared() {
        super.onCleared()
        positionsDisp.dispose()
        favoritesDisp.dispose()
        cashExpertsDisp.dispose()
    }

    fun relogin() {
        val un: String? = LocalUser.getUsername()
        // The password is read only when a username exists, and either one being null counts as
        // having no credentials.
        val pw: String? = if (un != null) LocalUser.getPassword() else null
        if (un == null || pw == null) {
            // No stored credentials: drop the current session
            LocalUser.setLoginApiToken(null)
            LocalUser.setSessionId(null)
            return
        }
        // The token and the session id are stored independently, so a null value in the response
        // leaves the currently stored one unchanged.
        mVelmerenApiRepo.login(un, pw, Command { velmerenModel: VelmerenModel ->
            velmerenModel.commonResponse?.let { res -> res.apiToken?.let { LocalUser.setLoginApiToken(it) } }
            velmerenModel.commonResponse?.let { res -> res.sessionId?.let { LocalUser.setSessionId(it) } }
        })
    }
}
