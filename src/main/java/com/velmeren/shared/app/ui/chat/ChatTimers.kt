package com.velmeren.shared.app.ui.chat

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Timers of the chat, counted in seconds.
 */
class RxTimer {

    /**
     * Emits every [interval] seconds until disposed.
     */
    fun getInfinitRepeatingTimerObservable(interval: Int): Observable<Long> =
            Observable.interval(interval.toLong(), interval.toLong(), TimeUnit.SECONDS)

    /**
     * Emits every [IntervalLong] seconds, [duration] / [IntervalLong] times, then completes: it
     * completes [duration] seconds after it starts.
     */
    fun getRepeatingTimerObservable(duration: Long, IntervalLong: Long): Observable<Long> =
            Observable.intervalRange(1, duration / IntervalLong, IntervalLong, IntervalLong, TimeUnit.SECONDS)
}
