/*
 * Sets the package-private mEventBus field of an existing ReaderPhonesCellPresenter. injectMembers
 * takes a bus from the provider on each call and hands it to the static injectMEventBus, which
 * other code can also call directly with a bus it already holds.
 */
package com.velmeren.shared.app.ui.phones;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderPhonesCellPresenter_MembersInjector
    implements MembersInjector<ReaderPhonesCellPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderPhonesCellPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderPhonesCellPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new ReaderPhonesCellPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderPhonesCellPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(
      ReaderPhonesCellPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
