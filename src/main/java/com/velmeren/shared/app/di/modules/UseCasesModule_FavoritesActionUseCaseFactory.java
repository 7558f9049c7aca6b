/*
 * Produces the FavoritesActionUseCase, which the expert details and listing factories each take
 * through a Provider. On each get() call it resolves the expert list repo, the API repo interface,
 * the local user and Gson. It then goes through the static favoritesActionUseCase helper, which
 * calls UseCasesModule and throws a NullPointerException on null. None of its inputs is another
 * use case.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_FavoritesActionUseCaseFactory implements Factory<FavoritesActionUseCase> {
  private final UseCasesModule module;

  private final Provider<ExpertListRepo> expertListRepoProvider;

  private final Provider<IVelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<Gson> gsonProvider;

  public UseCasesModule_FavoritesActionUseCaseFactory(UseCasesModule module,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider, Provider<ILocalUser> localUserProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.expertListRepoProvider = expertListRepoProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.localUserProvider = localUserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FavoritesActionUseCase get() {
    // Every call asks the four providers again and invokes the module method again. The number of
    // FavoritesActionUseCase instances therefore follows the scoping applied to this binding
    // rather than anything in this class.
    return favoritesActionUseCase(module, expertListRepoProvider.get(), velmerenApiRepoProvider.get(), localUserProvider.get(), gsonProvider.get());
  }

  public static UseCasesModule_FavoritesActionUseCaseFactory create(UseCasesModule module,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider, Provider<ILocalUser> localUserProvider,
      Provider<Gson> gsonProvider) {
    return new UseCasesModule_FavoritesActionUseCaseFactory(module, expertListRepoProvider, velmerenApiRepoProvider, localUserProvider, gsonProvider);
  }

  /**
   * Static variant that takes ready values. A null from the module becomes a NullPointerException
   * with the message below.
   */
  public static FavoritesActionUseCase favoritesActionUseCase(UseCasesModule module,
      ExpertListRepo expertListRepo, IVelmerenApiRepo velmerenApiRepo, ILocalUser user, Gson gson) {
    return Preconditions.checkNotNull(module.favoritesActionUseCase(expertListRepo, velmerenApiRepo, user, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
