/*
 * Fills the five injectable fields of a FavoritesTopFragment. The constructor, or the static
 * create factory, keeps one Provider per dependency. Each injectMembers call takes a value from
 * each provider and writes it into the fragment, in this order: the Appboy instance through the
 * base fragment's injector, then the strip presenter, the API repository, the favourites use case
 * and the event bus.
 */
package com.velmeren.shared.app.ui.favorites.topWidget;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesTopFragment_MembersInjector implements MembersInjector<FavoritesTopFragment> {
  private final Provider<Appboy> appBoyProvider;

  /**
   * Typed by the ContractFavoritesTop interface, so the fragment gets whichever implementation
   * this provider returns.
   */
  private final Provider<ContractFavoritesTop.FavoritesTopPresenter> mPresenterProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  private final Provider<RxBus> mEventBusProvider;

  public FavoritesTopFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<ContractFavoritesTop.FavoritesTopPresenter> mPresenterProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider, Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.favoritesActionUseCaseProvider = favoritesActionUseCaseProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<FavoritesTopFragment> create(Provider<Appboy> appBoyProvider, Provider<ContractFavoritesTop.FavoritesTopPresenter> mPresenterProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider, Provider<RxBus> mEventBusProvider) {
    return new FavoritesTopFragment_MembersInjector(appBoyProvider, mPresenterProvider, mVelmerenApiRepoProvider, favoritesActionUseCaseProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(FavoritesTopFragment instance) {
    // The calls run in sequence, so if one provider's get throws, the fields after it stay unset.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMVelmerenApiRepo(instance, mVelmerenApiRepoProvider.get());
    injectFavoritesActionUseCase(instance, favoritesActionUseCaseProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Public and static, so the field can be set without building this injector; like the other
   * setters, it overwrites whatever the field held.
   */
  public static void injectMPresenter(FavoritesTopFragment instance, ContractFavoritesTop.FavoritesTopPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMVelmerenApiRepo(FavoritesTopFragment instance, VelmerenApiRepo mVelmerenApiRepo) {
    instance.mVelmerenApiRepo = mVelmerenApiRepo;
  }

  public static void injectFavoritesActionUseCase(FavoritesTopFragment instance, FavoritesActionUseCase favoritesActionUseCase) {
    instance.favoritesActionUseCase = favoritesActionUseCase;
  }

  public static void injectMEventBus(FavoritesTopFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
