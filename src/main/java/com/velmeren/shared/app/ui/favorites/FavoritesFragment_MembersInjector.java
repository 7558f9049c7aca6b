/*
 * Fills the injectable fields of a FavoritesFragment. injectMembers sets the inherited fields
 * first: the Appboy instance through the base fragment's injector, and the presenter through
 * FavoritesBaseFragment_MembersInjector. It then sets the fragment's own event bus. Each call asks
 * every provider again.
 */
package com.velmeren.shared.app.ui.favorites;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.FavoriteListPresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<FavoriteListPresenter> presenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public FavoritesFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<FavoriteListPresenter> presenterProvider, Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.presenterProvider = presenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<FavoritesFragment> create(Provider<Appboy> appBoyProvider, Provider<FavoriteListPresenter> presenterProvider, Provider<RxBus> mEventBusProvider) {
    return new FavoritesFragment_MembersInjector(appBoyProvider, presenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    // The presenter field belongs to the parent class, so it is set through that class's injector;
    // a change to how that field is set there carries over here.
    FavoritesBaseFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Assigns the field directly, so mEventBus must stay reachable from this package; any bus
   * already in the field is replaced.
   */
  public static void injectMEventBus(FavoritesFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
