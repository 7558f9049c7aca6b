/*
 * Wraps the callback use case's four requests (queue fetch, create, edit, delete) so that each one
 * posts Loading, then Success or ErrorState, to its own single-event live data, all through the
 * shared run helper. The queue fetch also caches its answer, and isEditingMode reads that cache,
 * so editing mode only reflects a fetch that has already succeeded. The remaining helpers do no
 * network work: they pick a queue entry by listing, drop time slots of past days and build option
 * labels.
 */
package com.velmeren.shared.app.presenters

import com.apollographql.apollo.api.Input
import com.velmeren.shared.app.base.BaseViewModel
import com.velmeren.shared.app.base.ErrorState
import com.velmeren.shared.app.base.Loading
import com.velmeren.shared.app.base.SingleLiveEvent
import com.velmeren.shared.app.base.State
import com.velmeren.shared.app.base.Success
import com.velmeren.shared.app.domain.CallbackAdvisorUseCase
import com.velmeren.shared.app.model.call.CallbackDetails
import com.velmeren.shared.app.model.call.ConnectionQueueResponse
import com.velmeren.shared.app.model.call.CreateCallbackResponse
import com.velmeren.shared.app.model.call.DeleteCallbackResponse
import com.velmeren.shared.app.model.call.TimeSlot
import com.velmeren.shared.app.network.rx_java_schedulers.BaseSchedulerProvider
import com.velmeren.shared.app.type.CreateCallbackCommand
import com.velmeren.shared.app.type.EditCallbackCommand
import com.velmeren.shared.app.type.TimeSlotCommand
import io.reactivex.Single
import java.util.Calendar

/**
 * Callback requests to an expert (GraphQL): the member's queue entries with their time slots, and
 * creating, editing and deleting a request. Each result is posted to its own live data.
 */
class ExpertCallbackViewModel(private val callbackAdvisorUseCase: CallbackAdvisorUseCase,
                              private val schedulerProvider: BaseSchedulerProvider) : BaseViewModel() {

    /**
     * Each operation has its own live data, so a screen observing the create result never receives
     * a fetch or delete state by mistake.
     */
    val fetchTimeSlotsLiveData = SingleLiveEvent<State<ConnectionQueueResponse>>()
    val createTimeSlotsCallbackLiveData = SingleLiveEvent<State<CreateCallbackResponse>>()
    val editCallbackLiveData = SingleLiveEvent<State<CreateCallbackResponse>>()
    val deleteCallbackLiveData = SingleLiveEvent<State<DeleteCallbackResponse>>()

    /**
     * The last queue fetched; null until the first fetch succeeds.
     */
    var mLastGetTimeslotsResponse: ConnectionQueueResponse? = null
        /**
         * Only the doOnSuccess in fetchTimeSlots writes this, so a failed fetch leaves the
         * previous queue in place rather than clearing it.
         */
        private set

    fun fetchTimeSlots(mandatorNo: Int, expertNo: Int) {
        // doOnSuccess runs before run's subscriber posts Success, so the cache is already updated
        // when the screen reacts to the result; expertNo is widened to Long for the use case.
        run(fetchTimeSlotsLiveData, callbackAdvisorUseCase.fetchTimeSlotsByExpert(mandatorNo, expertNo.toLong())
                .doOnSuccess { mLastGetTimeslotsResponse = it })
    }

    fun createTimeslotsCallback(mandatorNo: Int, expertNo: Int, listingNo: Long, productTypeParentGroup: Int,
                                connectionPackageNo: Long?, validToHours: Int?, bonusMinutes: Int, message: String?,
                                terminalNo: Long, timeSlots: List<TimeSlotCommand>) {
        // An empty slot list is turned into null first, so emptyList() and a missing list build
        // the same positiveTimeSlots input; bonusMinutes is never null and is therefore always
        // wrapped with a value.
        val command = CreateCallbackCommand(
                expertNo = expertNo.toLong(),
                listingNo = listingNo,
                productTypeParentGroup = productTypeParentGroup,
                connectionPackageNo = Input.fromNullable(connectionPackageNo),
                hourCallback = Input.fromNullable(validToHours),
                memberBonusMinutes = Input.fromNullable(bonusMinutes),
                messageForExpert = Input.fromNullable(message),
                terminalNumber = terminalNo,
                positiveTimeSlots = Input.fromNullable(if (timeSlots.isEmpty()) null else timeSlots))
        // mandatorNo is not part of the command and travels beside it to the use case.
        run(createTimeSlotsCallbackLiveData, callbackAdvisorUseCase.createCallbackRequest(mandatorNo, command))
    }

    fun editCallbackRequest(mandatorNo: Int, connectionQueueNo: Long, command: EditCallbackCommand) {
        run(editCallbackLiveData, callbackAdvisorUseCase.editCallbackRequest(mandatorNo, connectionQueueNo, command))
    }

    fun deleteCallbackRequest(mandatorNo: Int, connectionQueueNo: Long) {
        run(deleteCallbackLiveData, callbackAdvisorUseCase.deleteCallbackRequest(mandatorNo, connectionQueueNo))
    }

    /**
     * Every request goes through here: Loading is posted before subscribing, the Single runs on
     * the io scheduler, and the result is posted from the ui scheduler. The disposable joins the
     * base class's compositeDisposable; an earlier request on the same live data is not cancelled,
     * so two overlapping calls post two results.
     */
    private fun <T> run(liveData: SingleLiveEvent<State<T>>, request: Single<T>) {
        liveData.postValue(Loading())
        compositeDisposable.add(request
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ liveData.postValue(Success(it)) }, { liveData.postValue(ErrorState(it)) }))
    }

    /**
     * The member already has a request queued with this expert: the screen edits it.
     */
    fun isEditingMode(): Boolean = !mLastGetTimeslotsResponse?.data?.connectionQueue.isNullOrEmpty()

    /**
     * The queue entry of the listing in the response, or null.
     */
    fun getQueueFromLastResponse(listingNo: String?, response: ConnectionQueueResponse?): CallbackDetails? =
            response?.data?.connectionQueue?.firstOrNull { it.listingNo?.toString() == listingNo }

    /**
     * Time slots that end today or later; those of earlier days are dropped.
     */
    fun filterTimeslotsWithDateNotEarlierThanToday(timeSlots: List<TimeSlot>?): List<TimeSlot> {
        // Midnight of the current day in the device's default time zone, e.g. any time on the 5th
        // gives 00:00:00.000 on the 5th.
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // A slot is judged by validTo, falling back to validFrom, then 0, so one with neither is
        // dropped. E.g. validFrom yesterday 22:00 with validTo today 01:00 is kept, and validTo
        // yesterday 18:00 is dropped. A null list gives an empty list.
        return timeSlots?.filter { (it.validTo ?: it.validFrom ?: 0L) >= startOfToday } ?: emptyList()
    }

    /**
     * The order is the option index: 0 is the within-hours choice, 1 the individual time slots.
     */
    fun generateMainOptionArray(callbackWithinHours: String, individualTimeslots: String): Array<String> =
            arrayOf(callbackWithinHours, individualTimeslots)

    /**
     * One label per hour count, 1 to maxHours, from the format (for example "%1$d h").
     */
    fun generateMainHoursArray(maxHours: Int, hoursFormat: String): Array<String> =
            Array(maxHours) { String.format(hoursFormat, it + 1) }
}
