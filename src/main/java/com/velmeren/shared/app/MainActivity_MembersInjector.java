/*
 * Fills a MainActivity's injected fields from five providers. The three fields it shares with
 * GeneralBaseActivity go through that class's injector setters, and the main event bus and
 * presenter go through this class's own static setters. create and the constructor only store the
 * providers, and injectMembers is where values are fetched and written.
 */
package com.velmeren.shared.app;

import com.velmeren.shared.app.base.GeneralBaseActivity_MembersInjector;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.presenters.MainPresenter;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<RxBus> mMainEventBusProvider;

  private final Provider<MainPresenter> mMainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider,
      Provider<ILocalUser> localUserProvider, Provider<RxBus> mEventBusProvider,
      Provider<RxBus> mMainEventBusProvider, Provider<MainPresenter> mMainPresenterProvider) {
    this.mMagazineCenterFragmentProvider = mMagazineCenterFragmentProvider;
    this.localUserProvider = localUserProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mMainEventBusProvider = mMainEventBusProvider;
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider,
      Provider<ILocalUser> localUserProvider, Provider<RxBus> mEventBusProvider,
      Provider<RxBus> mMainEventBusProvider, Provider<MainPresenter> mMainPresenterProvider) {
    return new MainActivity_MembersInjector(mMagazineCenterFragmentProvider, localUserProvider,
        mEventBusProvider, mMainEventBusProvider, mMainPresenterProvider);
  }

  /**
   * Each call asks every provider for one value and overwrites the fields. Whether that value is a
   * new object or a shared one depends on how the provider is scoped.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    GeneralBaseActivity_MembersInjector.injectMMagazineCenterFragment(instance, mMagazineCenterFragmentProvider.get());
    GeneralBaseActivity_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    GeneralBaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    // Two RxBus providers feed two writes named mEventBus: the one above goes through the
    // GeneralBaseActivity setter and this one through MainActivity's. If both resolve to the same
    // inherited field, this later write wins and the main bus is what stays, so the order of the
    // two lines matters.
    injectMEventBus(instance, mMainEventBusProvider.get());
    injectMMainPresenter(instance, mMainPresenterProvider.get());
  }

  /**
   * The field access goes through the MainActivity type, so it hits a field MainActivity declares
   * itself if there is one, and otherwise the inherited one.
   */
  public static void injectMEventBus(MainActivity instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMMainPresenter(MainActivity instance, MainPresenter mMainPresenter) {
    instance.mMainPresenter = mMainPresenter;
  }
}
