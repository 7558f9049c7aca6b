/*
 * Sets the package-private mEventBus field of an existing ReaderPhonesEditCellPresenter.
 * injectMembers takes a bus from the provider on each call and hands it to the static
 * injectMEventBus, which other code can also call directly with a bus it already holds.
 */
package com.velmeren.shared.app.ui.phones;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderPhonesEditCellPresenter_MembersInjector
    implements MembersInjector<ReaderPhonesEditCellPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderPhonesEditCellPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderPhonesEditCellPresenter> create(
      Provider<RxBus> mEventBusProvider) {
    return new ReaderPhonesEditCellPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderPhonesEditCellPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(
      ReaderPhonesEditCellPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
