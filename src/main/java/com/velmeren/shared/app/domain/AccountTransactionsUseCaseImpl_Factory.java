/*
 * Creates AccountTransactionsUseCaseImpl instances from a provider of IVelmerenApiRepo: create()
 * wraps the provider, and get() resolves it and passes the repository to newInstance(), which
 * calls the constructor.
 */
package com.velmeren.shared.app.domain;

import com.velmeren.shared.app.networking.IVelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountTransactionsUseCaseImpl_Factory implements Factory<AccountTransactionsUseCaseImpl> {
  private final Provider<IVelmerenApiRepo> velmerenApiRepoProvider;

  public AccountTransactionsUseCaseImpl_Factory(Provider<IVelmerenApiRepo> velmerenApiRepoProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
  }

  @Override
  public AccountTransactionsUseCaseImpl get() {
    // Each call builds a new use case; two results share a repository only if the provider returns
    // the same one.
    return newInstance(velmerenApiRepoProvider.get());
  }

  public static AccountTransactionsUseCaseImpl_Factory create(
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider) {
    return new AccountTransactionsUseCaseImpl_Factory(velmerenApiRepoProvider);
  }

  public static AccountTransactionsUseCaseImpl newInstance(IVelmerenApiRepo velmerenApiRepo) {
    return new AccountTransactionsUseCaseImpl(velmerenApiRepo);
  }
}
