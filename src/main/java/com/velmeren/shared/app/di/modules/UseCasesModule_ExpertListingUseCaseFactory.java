/*
 * Builds an ExpertListingsUseCase by passing five provider values to
 * UseCasesModule.expertListingUseCase. get() resolves each provider once per call and routes
 * through the static expertListingUseCase helper, which throws a NullPointerException if the
 * module returns null. The parameter order differs from the details factory: here the favorites
 * use case comes before the API repo, and create and the constructor follow this order.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ExpertListingUseCaseFactory implements Factory<ExpertListingsUseCase> {
  private final UseCasesModule module;

  private final Provider<ExpertListRepo> expertListRepoProvider;

  /**
   * Resolved before the API repo on every get(), since Java evaluates the call's arguments left to
   * right.
   */
  private final Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  private final Provider<IVelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<Gson> gsonProvider;

  public UseCasesModule_ExpertListingUseCaseFactory(UseCasesModule module,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider, Provider<ILocalUser> localUserProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.expertListRepoProvider = expertListRepoProvider;
    this.favoritesActionUseCaseProvider = favoritesActionUseCaseProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.localUserProvider = localUserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ExpertListingsUseCase get() {
    // Each call resolves all five providers anew and calls the module again; the factory keeps no
    // instance of its own.
    return expertListingUseCase(module, expertListRepoProvider.get(), favoritesActionUseCaseProvider.get(), velmerenApiRepoProvider.get(), localUserProvider.get(), gsonProvider.get());
  }

  public static UseCasesModule_ExpertListingUseCaseFactory create(UseCasesModule module,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider, Provider<ILocalUser> localUserProvider,
      Provider<Gson> gsonProvider) {
    return new UseCasesModule_ExpertListingUseCaseFactory(module, expertListRepoProvider, favoritesActionUseCaseProvider, velmerenApiRepoProvider, localUserProvider, gsonProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can build the use case without providers. A null
   * return from the module becomes a NullPointerException carrying the message below.
   */
  public static ExpertListingsUseCase expertListingUseCase(UseCasesModule module,
      ExpertListRepo expertListRepo, FavoritesActionUseCase fauc, IVelmerenApiRepo velmerenApiRepo,
      ILocalUser user, Gson gson) {
    return Preconditions.checkNotNull(module.expertListingUseCase(expertListRepo, fauc, velmerenApiRepo, user, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
