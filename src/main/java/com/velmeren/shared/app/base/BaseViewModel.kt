package com.velmeren.shared.app.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.domain.ExpertListingsUseCase
import com.velmeren.shared.app.logger.ILoggerx
import com.velmeren.shared.app.logger.Loggerx
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails

import common.android.utils.analytics.IAdjustHelper
import common.android.utils.analytics.IEventTracker

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import rx.subscriptions.CompositeSubscription

/**
 * Base for view models. Every lateinit dependency must be assigned before first use, or access
 * throws UninitializedPropertyAccessException.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {
    internal open lateinit var contextProvider: IContextProvider
    internal open lateinit var localUser: ILocalUser
    internal lateinit var adjustHelper: IAdjustHelper
    internal lateinit var eventTracker: IEventTracker
    protected open lateinit var expertDetailsUseCase: ExpertDetailsUseCase
    protected open lateinit var expertListingsUseCase: ExpertListingsUseCase

    @JvmField protected val mTAG: String = this.javaClass.simpleName
    @JvmField protected val compositeDisposable = CompositeDisposable()
    protected val subscriptions = CompositeSubscription()
    protected var logger: ILoggerx = Loggerx()

    /**
     * clear() rather than dispose() leaves both containers usable, so work added after
     * forceOnCleared is still tracked.
     */
    override fun onCleared() {
        super.onCleared()

        compositeDisposable.clear()
        subscriptions.clear()
    }

    /**
     * Runs the same cleanup on demand. Repeat calls only clear already empty containers.
     */
    fun forceOnCleared() {
        onCleared()
    }

    /**
     * Fetches experts details [ContentItemForDetails] Data from rest API to new Mapped Model
     * @param [listingNo] id number as int, for expert details
     * @param [productTypeParentGroup] product type parent group
     * @return [Observable] on success
     **/
    protected fun fetchExpertDetailsObservable(
        listingNo: Int,
        productTypeParentGroup: Int
    ): Observable<ContentItemForDetails> {
        // The id goes to the use case as a string, e.g. 42 becomes "42". Results arrive on the
        // main thread.
        return expertDetailsUseCase.getRestApiToNewModel(
            listingNo.toString(),
            productTypeParentGroup
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Gets [Single] Observable
     * Executes with [Schedulers.io] and observes on [AndroidSchedulers.mainThread]
     **/
    protected fun getSingleIoMain(action: () -> Unit) = Single.just(action)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Gets [Single] Observable
     * Executes with [Schedulers.computation] and observes on [AndroidSchedulers.mainThread]
     **/
    protected fun getSingleComputationMain(action: () -> Unit) = Single.just(action)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Gets [Observable]
     * Executes with [Schedulers.io] and observes on [AndroidSchedulers.mainThread]
     **/
    protected fun getObservableIoMain(action: () -> Unit) = Observable.just(action)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Gets [Observable]
     * Executes with [Schedulers.computation] and observes on [AndroidSchedulers.mainThread]
     **/
    protected fun getObservableComputationMain(action: () -> Unit) = Observable.just(action)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     *  Gets simple Class Name of this instance's runtime class
     **/
    fun tag() = this::class.java.simpleName
}
