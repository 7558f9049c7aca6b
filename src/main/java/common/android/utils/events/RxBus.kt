/*
 * Broadcasts each sent object to current subscribers only; PublishSubject replays nothing to later
 * subscribers.
 */
package common.android.utils.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(o: Any) {
        bus.onNext(o)
    }

    fun toObserverable(): Observable<Any> {
        return bus
    }
}
