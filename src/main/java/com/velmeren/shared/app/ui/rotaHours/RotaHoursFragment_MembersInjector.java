package com.velmeren.shared.app.ui.rotaHours;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotaHoursFragment_MembersInjector implements MembersInjector<RotaHoursFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RotaHoursPresenter> mRotaHoursPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public RotaHoursFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<RotaHoursPresenter> mRotaHoursPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mRotaHoursPresenterProvider = mRotaHoursPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<RotaHoursFragment> create(Provider<Appboy> appBoyProvider,
      Provider<RotaHoursPresenter> mRotaHoursPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new RotaHoursFragment_MembersInjector(
        appBoyProvider, mRotaHoursPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(RotaHoursFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMRotaHoursPresenter(instance, mRotaHoursPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMRotaHoursPresenter(RotaHoursFragment instance,
      RotaHoursPresenter mRotaHoursPresenter) {
    instance.mRotaHoursPresenter = mRotaHoursPresenter;
  }

  public static void injectMEventBus(RotaHoursFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
