/*
 * Loads an expert's details on an IO thread, passes them to an attached ExpertDetailsView on the
 * main thread, and sends notification subscribe and unsubscribe calls through a GraphQL use case.
 * Loading details can start a one-off background read of the audio profile's length, which is kept
 * in the shared duration field. Every view callback goes through the nullable mView, so results
 * that arrive while it is null are dropped. The lateinit use cases and client must be assigned
 * before any fetch or notification method runs, or Kotlin throws on access.
 */
package com.velmeren.shared.app.presenters

import android.media.MediaMetadataRetriever

import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.domain.ExpertListingsUseCase
import com.velmeren.shared.app.domain.NmdsUseCase
import com.velmeren.shared.app.model.expert.expertNewModels.findProfile
import com.velmeren.shared.app.model.expert.expertNewModels.generateUrl
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaProfile
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaType
import com.velmeren.shared.app.network.gql.CustomApolloClient
import com.velmeren.shared.app.views.ExpertDetailsView
import com.androidquery.util.AQUtility
import com.common.android.utils.logging.Logger

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class ExpertDetailsPresenterBase {
    protected val TAG = javaClass.simpleName
    @JvmField protected var mView: ExpertDetailsView? = null
    @JvmField protected val retriever = MediaMetadataRetriever()
    /**
     * Holds the detail-load and duration-read subscriptions.
     */
    @JvmField protected var compositeDisposable = CompositeDisposable()
    /**
     * Holds only the notification subscribe and unsubscribe subscriptions.
     */
    @JvmField protected var mDisposables = CompositeDisposable()
    protected lateinit var expertDetailsUseCase: ExpertDetailsUseCase
    protected lateinit var expertListingsUseCase: ExpertListingsUseCase
    lateinit var nmdsUseCase: NmdsUseCase
    lateinit var mCustomApolloClient: CustomApolloClient
    /**
     * Stays at -1 until a length is read, and that value is what makes fetchExpertDetails start a
     * read.
     */
    @JvmField var duration: Int = -1


    fun fetchExpertDetails(listingNo: String, productTypeParentGroup: Int) =
        expertDetailsUseCase.getRestApiToNewModel(listingNo, productTypeParentGroup)
            .subscribeOn(Schedulers.io())
            .map {
                // This step only has a side effect and returns the loaded item unchanged, so a
                // missing listing detail, profile list or audio profile simply skips the length
                // read.
                it.listingDetail
                    ?.multimediaProfile
                    ?.findProfile(MultimediaType.AUDIO)
                    ?.let {
                        // After one successful read sets duration to zero or more, later loads
                        // stop starting new reads.
                        if (duration < 0) {
                            fetchDuration(it)
                        }
                    }
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onExpertDetailsLoaded(it)
            }, {
                onExpertDetailsFailedToLoad(it)
            })
            .let {
                compositeDisposable.add(it)
            }

    fun nmdsSubscribe(expertDetails: ContentItemForDetails?) = expertDetails?.let {
        // With no Apollo client nothing is sent and the icon is left as it is.
        if (mCustomApolloClient.apolloClient() != null) {
            nmdsUseCase.nmdsSubscribe(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (mView != null) {
                        // The icon gets (false, false) for a null or error result and (true, true)
                        // on success. A thrown error gives (false, true) below.
                        if (result == null || result.hasErrors()) {
                            mView?.updateNotificationIcon(false, false)
                        } else {
                            mView?.updateNotificationIcon(true, true)
                        }
                    }
                }, {
                    // The error goes to the log, reporting and mView.onError before the icon is
                    // updated.
                    onGqlError(it)
                    mView?.let { view ->
                        view.updateNotificationIcon(false, true)
                    }
                })
                .let {
                    mDisposables.add(it)
                }
        }
    }

    fun nmdsUnsubscribe(expertDetails: ContentItemForDetails?) = expertDetails?.let {
        // This call also needs a non-null expertNo. The unsubscribe pairs mirror the subscribe
        // ones: (true, false) for a null or error result, (false, true) on success and (true,
        // true) on a thrown error.
        if (mCustomApolloClient.apolloClient() != null && it.expertNo != null) {
            nmdsUseCase.nmdsUnsubscribe(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (mView != null) {
                        if (result == null || result.hasErrors()) {
                            mView?.updateNotificationIcon(true, false)
                        } else {
                            mView?.updateNotificationIcon(false, true)
                        }
                    }
                }, {
                    onGqlError(it)
                    mView?.updateNotificationIcon(true, true)
                })
                .let {
                    mDisposables.add(it)
                }
        }
    }

    private fun onGqlError(t: Throwable?) {
        Logger.e(TAG, "ERROR: ${t?.message}")
        // Reporting is skipped in debug builds, but the view is still told about the error.
        if (!AQUtility.isDebug())
            t?.toCrashlyticsAndLogout()
        mView?.onError(t)
    }

    /**
     * A null item is dropped without any view call.
     */
    private fun onExpertDetailsLoaded(expert: ContentItemForDetails?) = expert?.let {
        mView?.onExpertLoaded(it)
    }

    private fun onExpertDetailsFailedToLoad(networkError: Throwable?) = mView?.onExpertDetailsFailedToLoad(networkError)

    /**
     * The read runs on an IO thread and its result is stored on the main thread.
     */
    fun fetchDuration(multimediaProfile: MultimediaProfile) =
        Single.just(multimediaProfile)
            .map { fetchDurationLocal (it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                duration = it
            },{ it.toCrashlyticsAndLogout() })
            .let {
                compositeDisposable.add(it)
            }

    private fun fetchDurationLocal(mp: MultimediaProfile): Int {
        val url = mp.generateUrl()
        // A local retriever is created and released for each read, apart from the retriever field.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap())
            retriever.run {
                // falls back to 91 when the source reports no duration
                duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 91
            }
        } catch (t: Exception) {
            // A failed source or a non-numeric value lands here and leaves duration unchanged.
            t.toCrashlyticsAndLogout()
        } finally {
            retriever.release()
        }
        // The read also writes duration directly, so the caller gets the current field value,
        // which after a failure is the earlier one, for example -1.
        return duration
    }
}
