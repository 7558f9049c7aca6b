/*
 * Shows one expert, and expert details on income and cost transactions, through a
 * TransactionDebitingView, using the locally cached expert list. setView must run first, because
 * it creates the containers that loadExpert and onDestroy use. loadExpert sends its result to the
 * view on the main thread. The fill methods attach cached experts to each transaction in place.
 */
package com.velmeren.shared.app.presenters

import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.account.Cost
import com.velmeren.shared.app.model.account.Income
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.velmeren.shared.app.views.TransactionDebitingView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class TransactionDebitingPresenter(private val mVelmerenApiRepo: VelmerenApiRepo, private val expertDetailsUseCase: ExpertDetailsUseCase, private val localUser: ILocalUser) : Presenter {
    private lateinit var disposables: CompositeDisposable
    private var mView: TransactionDebitingView? = null
    private lateinit var mSubscriptions: CompositeSubscription
    /**
     * Each call puts in new, empty containers. Until the first call both lateinit fields are
     * unset, so onDestroy or loadExpert would throw.
     */
    fun setView(view: TransactionDebitingView?) {
        mView = view
        mSubscriptions = CompositeSubscription()
        disposables = CompositeDisposable()
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Clears the view first, so the callbacks below do nothing, then ends the work held in both
     * containers.
     */
    override fun onDestroy() {
        mView = null
        mSubscriptions.unsubscribe()
        disposables.clear()
    }

    /**
     * Returns null without subscribing when no view is attached. Otherwise it returns the result
     * of adding the subscription to disposables. The cached list is read on the calling thread
     * when Observable.just is built, and the io scheduler only carries the emission.
     */
    fun loadExpert(expertNo: Int): Boolean? {
        return mView?.let { view ->
            val disposable = Observable.just(LocalUser.getInstance().getCachedExpertContentItems())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { expertsLstData ->
                        onAllExpertsLoaded(expertNo, expertsLstData)
                    }, Consumer { error ->
                        onAllExpertsFailedToLoad(Exception(error))
                    })
            disposables.add(disposable)
        }
    }

    /**
     * Picks the first item whose expertNo matches and stops. For example, 7 in [3, 7, 7] reports
     * the first 7. Items with a null expertNo are skipped, and an empty or unmatched list reports
     * "Expert not found". Returns null once the view is gone.
     */
    private fun onAllExpertsLoaded(expertNo: Int, expertsLstData: List<ContentItemForList>): Unit? {
        return mView?.let { view ->
            for (contentItemForList in expertsLstData) {
                if (null == contentItemForList?.expertNo) continue
                if (null != contentItemForList.expertNo && contentItemForList.expertNo == expertNo) {
                    view.onExpertLoaded(contentItemForList)
                    return Unit

                }
            }
            view.onExpertFailedToLoad(Exception("Expert not found"))
        }
    }

    /**
     * Passes the wrapped stream error to the view, or returns null when none is attached.
     */
    private fun onAllExpertsFailedToLoad(networkError: Exception): Unit? {
        return mView?.onExpertFailedToLoad(networkError)
    }

    /**
     * Overwrites expertListData on every transaction of each income and returns a new list of the
     * same Income objects in the same order. Incomes whose getIncome() is null pass through
     * unchanged.
     */
    fun fillExpertsInIncoms(incomes: List<Income>): List<Income> {
        val experts: List<ContentItemForList> = localUser.getCachedExpertContentItems()
        val result = ArrayList<Income>(incomes.size)
        for (income in incomes) {
            if (null != income?.getIncome()) {
                for (transaction in income.getIncome()) {
                    // First matching expert, or null when none is cached
                    transaction.expertListData = experts.firstOrNull { it.expertNo == transaction.expertNo }
                }
            }
            result.add(income)
        }
        return result
    }

    /**
     * Uses the same matching as fillExpertsInIncoms, applied to the transactions from getCost().
     */
    fun fillExpertsInCosts(costs: List<Cost>): List<Cost> {
        val experts: List<ContentItemForList> = localUser.getCachedExpertContentItems()
        val result = ArrayList<Cost>(costs.size)
        for (cost in costs) {
            if (null != cost?.getCost()) {
                for (transaction in cost.getCost()) {
                    // First matching expert, or null when none is cached
                    transaction.expertListData = experts.firstOrNull { it.expertNo == transaction.expertNo }
                }
            }
            result.add(cost)
        }
        return result
    }
}
