/*
 * Builds an ExpertDetailsUseCase for Dagger by delegating to UseCasesModule.expertDetailsUseCase.
 * The constructor or create stores the module and six providers. Each get() call pulls one value
 * from every provider, in argument order, and hands them to the static expertDetailsUseCase
 * helper, which calls the module and rejects a null result. Two of the inputs are themselves use
 * cases, NmdsUseCase and FavoritesActionUseCase, so resolving them may run their own factories
 * first.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.domain.NmdsUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ExpertDetailsUseCaseFactory implements Factory<ExpertDetailsUseCase> {
  /**
   * Module instance whose expertDetailsUseCase method builds the result; every get() goes through
   * this same instance.
   */
  private final UseCasesModule module;

  private final Provider<ExpertListRepo> expertListRepoProvider;

  private final Provider<IVelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<NmdsUseCase> nmdsUseCaseProvider;

  private final Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<Gson> gsonProvider;

  public UseCasesModule_ExpertDetailsUseCaseFactory(UseCasesModule module,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider, Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.expertListRepoProvider = expertListRepoProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.nmdsUseCaseProvider = nmdsUseCaseProvider;
    this.favoritesActionUseCaseProvider = favoritesActionUseCaseProvider;
    this.localUserProvider = localUserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExpertDetailsUseCase get() {
    // Nothing is cached here: each call asks all six providers again and invokes the module method
    // again. Whether callers share one instance depends on the scoping of the providers and of
    // this binding, not on this class.
    return expertDetailsUseCase(module, expertListRepoProvider.get(), velmerenApiRepoProvider.get(), nmdsUseCaseProvider.get(), favoritesActionUseCaseProvider.get(), localUserProvider.get(), gsonProvider.get());
  }

  public static UseCasesModule_ExpertDetailsUseCaseFactory create(UseCasesModule module,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider, Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<Gson> gsonProvider) {
    return new UseCasesModule_ExpertDetailsUseCaseFactory(module, expertListRepoProvider, velmerenApiRepoProvider, nmdsUseCaseProvider, favoritesActionUseCaseProvider, localUserProvider, gsonProvider);
  }

  /**
   * Static entry point that takes already-resolved values, so it can build the use case without
   * providers. Preconditions.checkNotNull throws a NullPointerException with the message below if
   * the module method returns null, so a null never reaches the injection site.
   */
  public static ExpertDetailsUseCase expertDetailsUseCase(UseCasesModule module,
      ExpertListRepo expertListRepo, IVelmerenApiRepo velmerenApiRepo, NmdsUseCase nuc,
      FavoritesActionUseCase fauc, ILocalUser user, Gson gson) {
    return Preconditions.checkNotNull(module.expertDetailsUseCase(expertListRepo, velmerenApiRepo, nuc, fauc, user, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
