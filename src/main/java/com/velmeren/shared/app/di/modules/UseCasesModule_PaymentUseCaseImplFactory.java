/*
 * Provides a PaymentUseCase by passing the local user and the API repo to
 * UseCasesModule.paymentUseCaseImpl. get() resolves both providers on each call, user first. It
 * then goes through the static paymentUseCaseImpl helper, which rejects a null result with a
 * NullPointerException.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.PaymentUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PaymentUseCase. Unlike the expert and favorites factories, it needs the concrete
 * VelmerenApiRepo rather than IVelmerenApiRepo, so that class must itself be bound.
 */
public final class UseCasesModule_PaymentUseCaseImplFactory implements Factory<PaymentUseCase> {
  private final UseCasesModule module;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  public UseCasesModule_PaymentUseCaseImplFactory(UseCasesModule module,
      Provider<ILocalUser> localUserProvider, Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    this.module = module;
    this.localUserProvider = localUserProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
  }

  @Override
  public PaymentUseCase get() {
    // The user comes before the repo here, the reverse of the expert factories where the repo
    // leads; the order mirrors the module method's parameters. Nothing is cached between calls.
    return paymentUseCaseImpl(module, localUserProvider.get(), velmerenApiRepoProvider.get());
  }

  public static UseCasesModule_PaymentUseCaseImplFactory create(UseCasesModule module,
      Provider<ILocalUser> localUserProvider, Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    return new UseCasesModule_PaymentUseCaseImplFactory(module, localUserProvider, velmerenApiRepoProvider);
  }

  /**
   * Public and static, so the same construction path works with values already in hand; the null
   * check still applies.
   */
  public static PaymentUseCase paymentUseCaseImpl(UseCasesModule module, ILocalUser user,
      VelmerenApiRepo velmerenApiRepo) {
    return Preconditions.checkNotNull(module.paymentUseCaseImpl(user, velmerenApiRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
