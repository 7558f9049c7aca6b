/*
 * Sets the event bus field of an already constructed ReaderBalancePresenter from a provider.
 */
package com.velmeren.shared.app.ui.balance;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderBalancePresenter_MembersInjector
    implements MembersInjector<ReaderBalancePresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ReaderBalancePresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderBalancePresenter> create(Provider<RxBus> mEventBusProvider) {
    return new ReaderBalancePresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderBalancePresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * The factory calls this right after construction; it writes the package-visible field, which
   * setBus can replace later.
   */
  public static void injectMEventBus(
      ReaderBalancePresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
