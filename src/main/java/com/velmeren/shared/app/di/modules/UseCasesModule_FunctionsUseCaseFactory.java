/*
 * Supplies a FunctionsUseCase by passing the FunctionsRepo from its one provider to
 * UseCasesModule.functionsUseCase. get() resolves the repo on each call and uses the static
 * helper, which throws a NullPointerException if the module returns null.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.FunctionsUseCase;
import com.velmeren.shared.app.network.firebase.functions.FunctionsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_FunctionsUseCaseFactory implements Factory<FunctionsUseCase> {
  private final UseCasesModule module;

  private final Provider<FunctionsRepo> functionsRepoProvider;

  public UseCasesModule_FunctionsUseCaseFactory(UseCasesModule module,
      Provider<FunctionsRepo> functionsRepoProvider) {
    this.module = module;
    this.functionsRepoProvider = functionsRepoProvider;
  }

  @Override
  public FunctionsUseCase get() {
    // No caching: each call resolves the repo provider and runs the module method again.
    return functionsUseCase(module, functionsRepoProvider.get());
  }

  public static UseCasesModule_FunctionsUseCaseFactory create(UseCasesModule module,
      Provider<FunctionsRepo> functionsRepoProvider) {
    return new UseCasesModule_FunctionsUseCaseFactory(module, functionsRepoProvider);
  }

  /**
   * Usable without a provider when the repo is already at hand; a null from the module fails here
   * rather than at the injection site.
   */
  public static FunctionsUseCase functionsUseCase(UseCasesModule module,
      FunctionsRepo functionsRepo) {
    return Preconditions.checkNotNull(module.functionsUseCase(functionsRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
