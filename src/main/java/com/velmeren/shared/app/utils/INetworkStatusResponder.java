package com.velmeren.shared.app.utils;

/**
 * Implemented by screens that follow the network status events on the event bus while they are
 * shown.
 */
public interface INetworkStatusResponder {

    void subscribeBus();

    void autoUnsubBus();

    void handlerBus(Object event);
}
