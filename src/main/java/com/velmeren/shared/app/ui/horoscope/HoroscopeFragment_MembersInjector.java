/*
 * Dagger members injector that fills the four injected fields of a HoroscopeFragment that already
 * exists. The four providers are kept from construction, and each injectMembers call asks every
 * one of them once. A provider that is not scoped therefore hands each injected fragment its own
 * object. The AppBoy field belongs to the base fragment and is set through
 * GeneralBaseFragment_MembersInjector. The static setters below assign the other three fields
 * directly, so those fields must be visible within this package.
 */
package com.velmeren.shared.app.ui.horoscope;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ExpertListFilterPresenter;
import com.velmeren.shared.app.presenters.HoroscopePresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HoroscopeFragment_MembersInjector implements MembersInjector<HoroscopeFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<HoroscopePresenter> presenterProvider;

  private final Provider<ExpertListFilterPresenter> expertListFilterPresenterProvider;

  private final Provider<RxBus> eventBusProvider;

  public HoroscopeFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<HoroscopePresenter> presenterProvider, Provider<ExpertListFilterPresenter> expertListFilterPresenterProvider, Provider<RxBus> eventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.presenterProvider = presenterProvider;
    this.expertListFilterPresenterProvider = expertListFilterPresenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<HoroscopeFragment> create(Provider<Appboy> appBoyProvider, Provider<HoroscopePresenter> presenterProvider, Provider<ExpertListFilterPresenter> expertListFilterPresenterProvider, Provider<RxBus> eventBusProvider) {
    return new HoroscopeFragment_MembersInjector(appBoyProvider, presenterProvider, expertListFilterPresenterProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(HoroscopeFragment instance) {
    // The base fragment's field is set first, then the fragment's own fields. Each step is a plain
    // assignment, so the order only decides the order in which the providers are asked.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectExpertListFilterPresenter(instance, expertListFilterPresenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static so that a factory or component can set this one field on an instance without building
   * an injector.
   */
  public static void injectPresenter(HoroscopeFragment instance, HoroscopePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectExpertListFilterPresenter(HoroscopeFragment instance, ExpertListFilterPresenter expertListFilterPresenter) {
    instance.expertListFilterPresenter = expertListFilterPresenter;
  }

  public static void injectEventBus(HoroscopeFragment instance, RxBus eventBus) {
    instance.eventBus = eventBus;
  }
}
