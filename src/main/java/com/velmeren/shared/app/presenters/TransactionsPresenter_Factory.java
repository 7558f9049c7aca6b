/*
 * Dagger Factory that creates a new TransactionsPresenter on each get call and resolves the
 * repository provider each time.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsPresenter_Factory implements Factory<TransactionsPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  public TransactionsPresenter_Factory(Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
  }

  @Override
  public TransactionsPresenter get() {
    return newInstance(velmerenApiRepoProvider.get());
  }

  public static TransactionsPresenter_Factory create(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    // Keeps the provider unresolved until get is called.
    return new TransactionsPresenter_Factory(velmerenApiRepoProvider);
  }

  public static TransactionsPresenter newInstance(VelmerenApiRepo velmerenApiRepo) {
    // Direct constructor call with an already resolved repository.
    return new TransactionsPresenter(velmerenApiRepo);
  }
}
