/*
 * Supplies HoroscopePresenter instances to Dagger by passing the general API repository and the
 * horoscope API repository to its constructor. get() calls both providers on each request, and
 * this presenter needs no member injection.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.VelmerenHoroscopeApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HoroscopePresenter_Factory implements Factory<HoroscopePresenter> {
  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<VelmerenHoroscopeApiRepo> mVelmerenHoroscopeApiRepoProvider;

  public HoroscopePresenter_Factory(Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<VelmerenHoroscopeApiRepo> mVelmerenHoroscopeApiRepoProvider) {
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.mVelmerenHoroscopeApiRepoProvider = mVelmerenHoroscopeApiRepoProvider;
  }

  @Override
  public HoroscopePresenter get() {
    // Each call resolves both providers anew, so sharing a repository between presenters depends
    // on how the bindings are scoped.
    return newInstance(mVelmerenApiRepoProvider.get(), mVelmerenHoroscopeApiRepoProvider.get());
  }

  public static HoroscopePresenter_Factory create(
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<VelmerenHoroscopeApiRepo> mVelmerenHoroscopeApiRepoProvider) {
    return new HoroscopePresenter_Factory(mVelmerenApiRepoProvider, mVelmerenHoroscopeApiRepoProvider);
  }

  public static HoroscopePresenter newInstance(VelmerenApiRepo mVelmerenApiRepo,
      VelmerenHoroscopeApiRepo mVelmerenHoroscopeApiRepo) {
    return new HoroscopePresenter(mVelmerenApiRepo, mVelmerenHoroscopeApiRepo);
  }
}
