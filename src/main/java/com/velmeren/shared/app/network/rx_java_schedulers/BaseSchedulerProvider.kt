package com.velmeren.shared.app.network.rx_java_schedulers

import io.reactivex.Scheduler

/**
 * Gives the schedulers a class works on, so that tests can replace them.
 */
interface BaseSchedulerProvider {

    fun computation(): Scheduler

    fun ui(): Scheduler

    fun io(): Scheduler
}
