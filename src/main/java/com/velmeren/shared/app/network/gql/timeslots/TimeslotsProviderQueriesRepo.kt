package com.velmeren.shared.app.network.gql.timeslots

import com.velmeren.shared.app.ConnectionQueueQuery
import com.apollographql.apollo.api.Response

import common.android.utils.events.RxBus

import io.reactivex.Observable

/**
 * Queries of the callback (time slots) service.
 */
interface TimeslotsProviderQueriesRepo {

    var mEventBus: RxBus?

    /**
     * The time slots and the callback requests queued for an expert.
     */
    fun timslotsConnectionQueue(mandatorNo: Int, expertNo: Long): Observable<Response<ConnectionQueueQuery.Data>>
}
