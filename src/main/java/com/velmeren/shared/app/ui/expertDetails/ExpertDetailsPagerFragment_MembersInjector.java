/*
 * Fills the two injected fields of an ExpertDetailsPagerFragment: the Appboy field inherited from
 * the general base fragment, set through that base class's injector, and the event bus, set here.
 * Each injectMembers call reads both providers once.
 */
package com.velmeren.shared.app.ui.expertDetails;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertDetailsPagerFragment_MembersInjector implements MembersInjector<ExpertDetailsPagerFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ExpertDetailsPagerFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ExpertDetailsPagerFragment> create(Provider<Appboy> appBoyProvider, Provider<RxBus> mEventBusProvider) {
    return new ExpertDetailsPagerFragment_MembersInjector(appBoyProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ExpertDetailsPagerFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Static, so other Dagger code can set the bus without building this injector; a null bus is
   * stored as given.
   */
  public static void injectMEventBus(ExpertDetailsPagerFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
