/*
 * Fills a ReaderMessageFragment's dependency fields through Dagger's MembersInjector contract.
 * injectMembers sets the GeneralBaseFragment field through its injector, then writes a bus from
 * the second provider into the fragment's mEventBus.
 */
package com.velmeren.shared.app.utils;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderMessageFragment_MembersInjector implements MembersInjector<ReaderMessageFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ReaderMessageFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ReaderMessageFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ReaderMessageFragment_MembersInjector(appBoyProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ReaderMessageFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    // Base-class field first, then the fragment's own, one get() per provider per call.
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMEventBus(ReaderMessageFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
