/*
 * Sets the package-private mEventBus field of an existing ReaderEditPhonesPresenter. injectMembers
 * takes a bus from the provider on each call and hands it to the static injectMEventBus, which the
 * factory also calls directly after construction.
 */
package com.velmeren.shared.app.ui.phones;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderEditPhonesPresenter_MembersInjector
    implements MembersInjector<ReaderEditPhonesPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderEditPhonesPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderEditPhonesPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new ReaderEditPhonesPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderEditPhonesPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(
      ReaderEditPhonesPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
