/*
 * Fills the injectable fields of a FavoritesBaseFragment for Dagger. The constructor keeps one
 * Provider per dependency, and each injectMembers call asks both providers for a value and writes
 * it into the fragment: first the Appboy instance, through the base fragment's injector, then the
 * favourites presenter.
 */
package com.velmeren.shared.app.ui.favorites;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.FavoriteListPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesBaseFragment_MembersInjector implements MembersInjector<FavoritesBaseFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<FavoriteListPresenter> presenterProvider;

  public FavoritesBaseFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<FavoriteListPresenter> presenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoritesBaseFragment> create(Provider<Appboy> appBoyProvider, Provider<FavoriteListPresenter> presenterProvider) {
    return new FavoritesBaseFragment_MembersInjector(appBoyProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FavoritesBaseFragment instance) {
    // Provider.get runs on every injection, so whether fragments share one instance depends on the
    // provider's scope.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so subclass injectors such as FavoritesFragment_MembersInjector can set this
   * parent-class field without an instance of this injector.
   */
  public static void injectPresenter(FavoritesBaseFragment instance, FavoriteListPresenter presenter) {
    instance.presenter = presenter;
  }
}
