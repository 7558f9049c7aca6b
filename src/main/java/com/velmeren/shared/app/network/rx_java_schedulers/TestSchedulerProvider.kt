package com.velmeren.shared.app.network.rx_java_schedulers

import io.reactivex.schedulers.TestScheduler

/**
 * Implementation of the [BaseSchedulerProvider] returning the same [TestScheduler] for all schedulers.
 */
class TestSchedulerProvider(private val scheduler: TestScheduler) : BaseSchedulerProvider {

    /**
     * One scheduler for every role means a test can advance or trigger all stages with a single
     * advanceTimeBy or triggerActions call.
     */
    override fun computation(): TestScheduler = scheduler

    override fun ui(): TestScheduler = scheduler

    override fun io(): TestScheduler = scheduler

}
