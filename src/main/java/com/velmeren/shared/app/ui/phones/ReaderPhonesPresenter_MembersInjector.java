/*
 * Sets the RxBus field of an existing ReaderPhonesPresenter from its Provider.
 * ReaderPhonesPresenter_Factory also uses the static injectMEventBus after construction.
 */
package com.velmeren.shared.app.ui.phones;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderPhonesPresenter_MembersInjector implements MembersInjector<ReaderPhonesPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderPhonesPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderPhonesPresenter> create(
      Provider<RxBus> mEventBusProvider) {
    return new ReaderPhonesPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderPhonesPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Writes the package-visible field directly, replacing any bus set earlier with setBus.
   */
  public static void injectMEventBus(ReaderPhonesPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
