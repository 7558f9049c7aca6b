/*
 * Sets the event bus field of an ExpertAlternatePresenter: create wraps the bus provider, and each
 * injectMembers call takes one bus from it and assigns it through the static setter.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertAlternatePresenter_MembersInjector implements MembersInjector<ExpertAlternatePresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ExpertAlternatePresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ExpertAlternatePresenter> create(Provider<RxBus> mEventBusProvider) {
    return new ExpertAlternatePresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ExpertAlternatePresenter instance) {
    // The provider is read on every call, so injecting the same presenter twice can give it a
    // different bus if the provider is unscoped.
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(ExpertAlternatePresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
