/*
 * Supplies AccountTransactionsUseCase by passing the IVelmerenApiRepo from its provider to
 * UseCasesModule.accountTransactionsUseCaseImpl and returning the checked result.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.AccountTransactionsUseCase;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds AccountTransactionsUseCase against the IVelmerenApiRepo interface, so any binding of that
 * interface satisfies it. Each get() calls the module again.
 */
public final class UseCasesModule_AccountTransactionsUseCaseImplFactory implements Factory<AccountTransactionsUseCase> {
  private final UseCasesModule module;

  /**
   * Read on every get(), not at construction, so the repo binding is only resolved when a use case
   * is requested.
   */
  private final Provider<IVelmerenApiRepo> velmerenApiRepoProvider;

  public UseCasesModule_AccountTransactionsUseCaseImplFactory(UseCasesModule module,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider) {
    this.module = module;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
  }

  @Override
  public AccountTransactionsUseCase get() {
    return accountTransactionsUseCaseImpl(module, velmerenApiRepoProvider.get());
  }

  /**
   * Static counterpart of the constructor; both store the module and provider without resolving
   * anything.
   */
  public static UseCasesModule_AccountTransactionsUseCaseImplFactory create(UseCasesModule module,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider) {
    return new UseCasesModule_AccountTransactionsUseCaseImplFactory(module, velmerenApiRepoProvider);
  }

  public static AccountTransactionsUseCase accountTransactionsUseCaseImpl(UseCasesModule instance,
      IVelmerenApiRepo repo) {
    // A null use case from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.accountTransactionsUseCaseImpl(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
