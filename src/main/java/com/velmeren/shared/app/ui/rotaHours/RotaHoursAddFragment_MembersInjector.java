/*
 * Fills a RotaHoursAddFragment's injected fields from three providers: the base fragment's Appboy
 * instance, the add-rota presenter and the event bus. injectMembers takes a value from each
 * provider on every call and writes them in that order. The static inject methods assign the
 * fragment's package-private fields directly, so those fields cannot become private without
 * breaking this class.
 */
package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotaHoursAddFragment_MembersInjector implements MembersInjector<RotaHoursAddFragment> {
  /**
   * Handed on to the base fragment's injector rather than assigned here.
   */
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RotaHoursAddPresenter> mRotaHoursAddPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursAddFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RotaHoursAddPresenter> mRotaHoursAddPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mRotaHoursAddPresenterProvider = mRotaHoursAddPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same three providers.
   */
  public static MembersInjector<RotaHoursAddFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RotaHoursAddPresenter> mRotaHoursAddPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new RotaHoursAddFragment_MembersInjector(
        appBoyProvider, mRotaHoursAddPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(RotaHoursAddFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMRotaHoursAddPresenter(instance, mRotaHoursAddPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMRotaHoursAddPresenter(RotaHoursAddFragment instance,
      RotaHoursAddPresenter mRotaHoursAddPresenter) {
    instance.mRotaHoursAddPresenter = mRotaHoursAddPresenter;
  }

  public static void injectMEventBus(RotaHoursAddFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
