/*
 * Supplies the user's activity tab lists and a chosen expert's details to the UI through
 * observable state holders. Selecting a tab posts Loading, then either loads the callback list in
 * one request or fires twelve monthly account-transaction requests whose results accumulate in a
 * BehaviorSubject. A pipeline started at construction debounces that subject, removes duplicates
 * and expired entries, keeps the newest transaction per expert and maps the result to adapter
 * items. A counter bumped on each tab selection lets late monthly responses from an earlier
 * selection be ignored. Every chain observes its results on the Android main thread.
 */
package com.velmeren.shared.app.ui.myBelrozo.activityOfUser

import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.SingleLiveEvent
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.domain.AccountTransactionsUseCase
import com.velmeren.shared.app.domain.CallbackAdvisorUseCase
import com.velmeren.shared.app.domain.ExpertDetailsUseCase
import com.velmeren.shared.app.model.account.Account
import com.velmeren.shared.app.model.account.Transaction
import com.velmeren.shared.app.model.expert.ExpertCallback
import com.velmeren.shared.app.model.expert.getCallProduct
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.ui.date.DatePickerFragment
import com.velmeren.shared.app.ui.magazine.VelmerenMessage
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.listAdapter.ActivityCallAdapterItem

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The three use cases are the only data sources: callbacks for one tab, account transactions for
 * the other two, and expert details.
 */
class ActivityOfUserViewModel(private val callbackAdvisorUseCase: CallbackAdvisorUseCase,
                              private val accountTransactionsUseCase: AccountTransactionsUseCase,
                              private val detailsUseCase: ExpertDetailsUseCase,
                              component: ApplicationComponent) : BaseViewModel() {

    /**
     * Holds the running list for the current tab. loadTransactions resets it to empty and each
     * monthly response replaces it with a copy, so it is never changed in place.
     */
    private lateinit var behaviorSubject: BehaviorSubject<ArrayList<Transaction>>
    /**
     * Generation number of the latest tab selection. For example, CALLS requests capture 3;
     * switching to CHATS makes it 4, so CALLS months that arrive later are dropped.
     */
    private var transactionsRequestId = 0
    /**
     * Shared by all tabs: it receives Loading on selection, then Success with adapter items or
     * ErrorState from either the callbacks request or the transactions pipeline.
     */
    val lastCallsLiveData = SingleLiveEvent<State<List<ActivityCallAdapterItem>>>()
    val expertDetailsLiveData = SingleLiveEvent<State<ContentItemForDetails>>()

    /**
     * Tab order follows the enum's declaration order.
     */
    val tabs: Array<ActivityOfUserTabsEnum> by lazy {
        ActivityOfUserTabsEnum.values()
    }

    init {
        component.inject(this)
        // Must run at construction. It initializes the lateinit subject that loadTransactions
        // writes to, which would throw if read first. It also subscribes once, so every later tab
        // load flows through the same pipeline.
        summeriser()
    }

    fun prepareListForRv(activityType: ActivityOfUserTabsEnum) {
        lastCallsLiveData.postValue(Loading())
        // Bumped before dispatch, so responses still in flight from the previous selection fail
        // their id check.
        transactionsRequestId++
        when (activityType) {
            ActivityOfUserTabsEnum.CALLS -> {
                loadTransactions(ActivityOfUserTabsEnum.CALLS)
            }
            ActivityOfUserTabsEnum.CHATS -> {
                loadTransactions(ActivityOfUserTabsEnum.CHATS)
            }
            ActivityOfUserTabsEnum.CALLBACKS -> {
                fetchCallbacks()
            }
        }
    }

    private fun fetchCallbacks() =
            compositeDisposable.add(callbackAdvisorUseCase.fetchAllCallbacks()
                    .map {
                        putFacePositionsToExpertCallbacksList(it, localUser.facePositions)
                    }
                    .flatMap {
                        val activityCallsAdapterList = ArrayList<ActivityCallAdapterItem>()
                        for (element: ExpertCallback? in it) {
                            // Missing values fall back per field: face position becomes -1.001f,
                            // and name and valid-to text become empty. An expertId such as a_b
                            // shows as "a b", and listingNo stays null when the callback has none.
                            activityCallsAdapterList.add(ActivityCallAdapterItem(ActivityCallsModel(
                                    element?.expertPhotoPath,
                                    element?.expert?.facePosition ?: -1.001f,
                                    element?.expertId?.replace("_", " ") ?: "",
                                    contextProvider.localizeStr(R.string.expert_callback_call_queue_position) + element?.positionInQueue,
                                    element?.getValidToString() ?: "",
                                    listingNo = element?.listingNo?.toInt(),
                                    productTypeParentGroup = element?.productTypeParentGroup
                            )))
                        }
                        Single.just(activityCallsAdapterList)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        lastCallsLiveData.postValue(Success(response))
                    }, { throwable -> lastCallsLiveData.postValue(ErrorState(throwable)) }))

    /**
     * Clears the shared list first so entries from a previously shown tab are not merged into this
     * one. All twelve monthly requests then add to it, each emitting a fresh copy.
     */
    private fun loadTransactions(transactionType: ActivityOfUserTabsEnum) {
        behaviorSubject.onNext(ArrayList())
        val calendar = Calendar.getInstance(Locale.getDefault())
        // k runs 0, -1, ..., -11, covering the current month and the eleven before it. The
        // calendar is reset to now on each pass so offsets don't add up. Calendar.add rolls the
        // year, so k = -1 in January yields December of the previous year.
        for (k in 0 downTo -11) {
            var month = 0
            try {
                calendar.time = Date()
                calendar.add(Calendar.MONTH, k)
                // Calendar.MONTH is zero-based, so convertDateToInt adds one, and the fixed locale
                // keeps the digits ASCII whatever the device locale. If this throws, month stays 0
                // and the request is still sent with 0.
                month = convertDateToInt(calendar)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fetchTransactionsForTheMonth(month, transactionType)
        }
    }

    private fun fetchTransactionsForTheMonth(date: Int, transactionType: ActivityOfUserTabsEnum) {
        val requestId = transactionsRequestId
        compositeDisposable.add(accountTransactionsUseCase
                .getAccountTransactions(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ account ->
                    if (requestId != transactionsRequestId) return@subscribe
                    // This handler runs on the main thread, so the read, copy and emit of the
                    // twelve responses cannot interleave. Copying leaves lists already sent down
                    // the pipeline unchanged. If the subject has no value, nothing is emitted.
                    val accumulate = behaviorSubject.value?.let { ArrayList(it) }
                    accumulate?.addAll(getTransactionFromAccount(account, transactionType))
                    accumulate?.let {
                        behaviorSubject.onNext(accumulate)
                    }
                }, {
                    // A failure in any one month posts ErrorState for the tab. The debounced
                    // pipeline may still post Success afterwards from the months that succeeded.
                    lastCallsLiveData.postValue(ErrorState(it))
                }))
    }

    /**
     * Keeps one transaction per expertId within this account: the one with the largest
     * startDateTimeInt. For one expert with starts 10, 15 and 5 in that order, 10 is added, 15
     * replaces it, and 5 finds no older entry and is dropped. A repeat with a null start is never
     * swapped in.
     */
    private fun getTransactionFromAccount(account: Account, transactionType: ActivityOfUserTabsEnum): Collection<Transaction> {
        val finalTransactionList = ArrayList<Transaction>()
        val addedTransactionsIds = ArrayList<String>()
        account.costs.forEach { cost ->
            cost?.cost?.filterByProductType(transactionType)?.forEach {
                if (!addedTransactionsIds.contains(it.expertId)) {
                    finalTransactionList.add(it)
                    addedTransactionsIds.add(it.expertId)
                } else {
                    for (transaction in finalTransactionList) {
                        if (transaction.startDateTimeInt != null &&
                                it.startDateTimeInt != null &&
                                transaction.expertId != null &&
                                it.expertId != null) {
                            if (transaction.startDateTimeInt!! < it.startDateTimeInt!!
                                    && transaction.expertId!! == it.expertId!!) {
                                // The break right after changing the list ends the loop before the
                                // changed list is iterated again.
                                finalTransactionList.remove(transaction)
                                finalTransactionList.add(it)
                                break
                            }
                        }
                    }
                }
            }
        }
        return finalTransactionList
    }

    private fun summeriser() {
        behaviorSubject = BehaviorSubject.create()
        // debounce waits for one second without new emissions, so the burst of monthly responses
        // usually yields one list. A response arriving after that pause triggers another pass with
        // the larger list.
        val disposable = behaviorSubject
                .debounce(1, TimeUnit.SECONDS)
                .map {
                    val result = mutableListOf<Transaction>()
                    for (index in 0 until it.size) {
                        // contains uses Transaction equality, so identical entries returned by
                        // several months collapse to one, keeping the first occurrence's position.
                        if (!result.contains(it[index])) {
                            result.add(it[index])
                        }
                    }
                    result.filter {
                        // Drops entries whose expiry is set and earlier than the current epoch
                        // milliseconds; entries with a null expiry are kept.
                        !(it.expiryDateTimeInt != null && it.expiryDateTimeInt!! < Calendar.getInstance().timeInMillis)
                    }
                }
                .map {
                    // newest first, one entry per expert
                    val result = ArrayList<Transaction>()
                    // sortedBy puts null start times first, so after reversed they come last. The
                    // first transaction seen for each expertId, which is the newest, wins.
                    // Transactions with a null expertId never match, so all of them are kept.
                    it.sortedBy { transaction -> transaction.startDateTimeInt }
                            .reversed()
                            .forEach { transaction ->
                                if (result.none { filterTransaction ->
                                            (transaction.expertId != null && filterTransaction.expertId != null)
                                                    && transaction.expertId == filterTransaction.expertId
                                        }) {
                                    result.add(transaction)
                                }
                            }
                    result
                }
                .flatMap {
                    val list = ArrayList<ActivityCallAdapterItem>()
                    for (element: Transaction in it) {
                        list.add(assembleTransactionData(element))
                    }
                    Observable.just(list)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    lastCallsLiveData.postValue(Success(list))
                }, {
                    // Errors are only printed, and lastCallsLiveData is not updated.
                    it.printStackTrace()
                })
        compositeDisposable.add(disposable)
    }

    private fun assembleTransactionData(transaction: Transaction): ActivityCallAdapterItem {
        // Expert metadata comes from the local user's cache, matched by expertNo. When there is no
        // match, photo, listing number and product group are null and the face position is
        // -1.001f.
        val expertModel = localUser.cachedExpertContentItems.find { it.expertNo == transaction.expertNo }
        val expertActivityCallModel: ActivityCallsModel
        var callDay = Date()
        try {
            if (transaction.startDateTimeInt != null) {
                // startDateTimeInt is parsed as text with the shared DDMMYYYYHH format. When it is
                // null or a ParseException occurs, the label shows the current date.
                callDay = DatePickerFragment.DateFormat.DDMMYYYYHH.parse(transaction.startDateTimeInt.toString())
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The name falls back from the cached display name to the transaction's expertName, then
        // to expertId with underscores shown as spaces. The icon reads the transaction's own
        // product group: a value whose text starts with 1, such as 12, gets the video icon, while
        // 23 or null gets the call icon.
        expertActivityCallModel = ActivityCallsModel(
                expertModel?.photo,
                expertModel?.facePosition ?: -1.001f,
                expertModel?.displayName ?: transaction.expertName ?: transaction.expertId.replace("_", " "),
                "",
                contextProvider.localizeStr(R.string.last_call_call) + VelmerenMessage.dateString(callDay),
                if (transaction.productTypeParentGroup?.toString()?.startsWith("1") == true) R.drawable.ic_video_call else R.drawable.ic_call,
                expertModel?.listingNo?.toInt(),
                expertModel?.getCallProduct()?.productTypeParentGroup
        )
        return ActivityCallAdapterItem(expertActivityCallModel)
    }

    /**
     * Loading is posted when the request is subscribed. Success or failure then posts once to
     * expertDetailsLiveData, which is kept apart from the tab list state.
     */
    fun loadExpertDetails(listingNo: String, productTypeParentGroup: Int) = compositeDisposable.add(
            detailsUseCase.getRestApiToNewModel(listingNo, productTypeParentGroup)
                    .doOnSubscribe { expertDetailsLiveData.postValue(Loading()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        expertDetailsLiveData.postValue(Success(response))
                    }, { throwable ->
                        expertDetailsLiveData.postValue(ErrorState(throwable))
                    }))

    // year and month as a yyyyMM number
    private fun convertDateToInt(calendar: Calendar) =
            Integer.valueOf(String.format(Locale.GERMANY, "%04d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1))
}
