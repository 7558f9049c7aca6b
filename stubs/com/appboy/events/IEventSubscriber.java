// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry).
package com.appboy.events;

public interface IEventSubscriber<T> {
    void trigger(T event);
}
