/*
 * Gives an ExpertProfileAudioPlayerPresenter its event bus: the injector keeps the provider passed
 * to create, and each injectMembers call reads one bus from it and hands that bus to the static
 * setter.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertProfileAudioPlayerPresenter_MembersInjector implements MembersInjector<ExpertProfileAudioPlayerPresenter> {
  private final Provider<RxBus> mEventBusProvider;

  public ExpertProfileAudioPlayerPresenter_MembersInjector(Provider<RxBus> mEventBusProvider) {
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ExpertProfileAudioPlayerPresenter> create(Provider<RxBus> mEventBusProvider) {
    return new ExpertProfileAudioPlayerPresenter_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(ExpertProfileAudioPlayerPresenter instance) {
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Assigns the package-visible field directly; it can be called without an injector, and it
   * stores null unchanged.
   */
  public static void injectMEventBus(ExpertProfileAudioPlayerPresenter instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
