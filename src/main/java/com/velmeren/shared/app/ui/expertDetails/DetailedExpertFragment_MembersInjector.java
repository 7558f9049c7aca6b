/*
 * Fills the fields Dagger supplies to a DetailedExpertFragment: the Appboy field inherited from
 * the general base fragment, the details presenter, the API repository and the event bus. Each
 * provider is read once per injectMembers call. Whether the fragment gets a shared or a fresh
 * object depends on how the provider is scoped, not on this class.
 */
package com.velmeren.shared.app.ui.expertDetails;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.presenters.ExpertDetailsPresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailedExpertFragment_MembersInjector implements MembersInjector<DetailedExpertFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ExpertDetailsPresenter> mExpertDetailsPresenterProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<RxBus> mEventBusProvider;

  public DetailedExpertFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<ExpertDetailsPresenter> mExpertDetailsPresenterProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mExpertDetailsPresenterProvider = mExpertDetailsPresenterProvider;
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<DetailedExpertFragment> create(Provider<Appboy> appBoyProvider, Provider<ExpertDetailsPresenter> mExpertDetailsPresenterProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<RxBus> mEventBusProvider) {
    return new DetailedExpertFragment_MembersInjector(appBoyProvider, mExpertDetailsPresenterProvider, mVelmerenApiRepoProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(DetailedExpertFragment instance) {
    // The inherited field is set through the base fragment's own injector, which owns that setter;
    // the three fields declared by this fragment follow it.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMExpertDetailsPresenter(instance, mExpertDetailsPresenterProvider.get());
    injectMVelmerenApiRepo(instance, mVelmerenApiRepoProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * These static setters let a component or a factory fill one field directly; each assigns
   * without a null check, so a null argument leaves the field null.
   */
  public static void injectMExpertDetailsPresenter(DetailedExpertFragment instance, ExpertDetailsPresenter mExpertDetailsPresenter) {
    instance.mExpertDetailsPresenter = mExpertDetailsPresenter;
  }

  public static void injectMVelmerenApiRepo(DetailedExpertFragment instance, VelmerenApiRepo mVelmerenApiRepo) {
    instance.mVelmerenApiRepo = mVelmerenApiRepo;
  }

  public static void injectMEventBus(DetailedExpertFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
