package com.velmeren.shared.app.di;

/**
 * Implemented by hosts (activities) that hand their dependency injection component to the
 * fragments they show.
 */
public interface HasComponent<C> {
    C getComponent();
}
