/*
 * Yields a LoginUseCase by handing the auth repo to UseCasesModule.loginUseCase. get() resolves
 * the single provider each time and routes through the static loginUseCase helper, which turns a
 * null module result into a NullPointerException with a fixed message.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.LoginUseCase;
import com.velmeren.shared.app.networking.VelmerenAuthRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LoginUseCase from the concrete VelmerenAuthRepo type, so that class itself must be bound.
 */
public final class UseCasesModule_LoginUseCaseFactory implements Factory<LoginUseCase> {
  private final UseCasesModule module;

  private final Provider<VelmerenAuthRepo> authRepoProvider;

  public UseCasesModule_LoginUseCaseFactory(UseCasesModule module,
      Provider<VelmerenAuthRepo> authRepoProvider) {
    this.module = module;
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public LoginUseCase get() {
    // Every call builds afresh through the module, so whether callers share one LoginUseCase
    // depends on the scoping of this binding.
    return loginUseCase(module, authRepoProvider.get());
  }

  public static UseCasesModule_LoginUseCaseFactory create(UseCasesModule module,
      Provider<VelmerenAuthRepo> authRepoProvider) {
    return new UseCasesModule_LoginUseCaseFactory(module, authRepoProvider);
  }

  /**
   * Static form for an already-resolved repo; the same null check applies.
   */
  public static LoginUseCase loginUseCase(UseCasesModule module, VelmerenAuthRepo authRepo) {
    return Preconditions.checkNotNull(module.loginUseCase(authRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
