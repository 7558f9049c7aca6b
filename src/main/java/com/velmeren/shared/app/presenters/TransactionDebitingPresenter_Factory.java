/*
 * Dagger Factory for TransactionDebitingPresenter that holds providers for the API repository, the
 * expert-details use case and the local user, and resolves them only when a presenter is
 * requested.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionDebitingPresenter_Factory
    implements Factory<TransactionDebitingPresenter> {
  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ILocalUser> localUserProvider;

  public TransactionDebitingPresenter_Factory(
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ILocalUser> localUserProvider) {
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.localUserProvider = localUserProvider;
  }

  @Override
  public TransactionDebitingPresenter get() {
    // Resolves all three providers on every call and passes them in constructor order: repository,
    // use case, local user; each call yields a separate presenter.
    return newInstance(
        mVelmerenApiRepoProvider.get(), expertDetailsUseCaseProvider.get(), localUserProvider.get());
  }

  public static TransactionDebitingPresenter_Factory create(
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ILocalUser> localUserProvider) {
    // Stores the providers without calling them, so building the factory does no dependency
    // lookups.
    return new TransactionDebitingPresenter_Factory(
        mVelmerenApiRepoProvider, expertDetailsUseCaseProvider, localUserProvider);
  }

  public static TransactionDebitingPresenter newInstance(
      VelmerenApiRepo mVelmerenApiRepo,
      ExpertDetailsUseCase expertDetailsUseCase,
      ILocalUser localUser) {
    // Constructor shortcut that get uses, also callable with values that are already resolved.
    return new TransactionDebitingPresenter(mVelmerenApiRepo, expertDetailsUseCase, localUser);
  }
}
