/*
 * Builds the NmdsUseCase from GraphQL collaborators: an Apollo client wrapper, separate query and
 * mutation repos, the local user and a GqlHelper. get() resolves all five providers per call, in
 * constructor order. It passes them to the static nmdsUseCase helper, which calls
 * UseCasesModule.nmdsUseCase and throws a NullPointerException if it returns null. The expert
 * details factory takes a Provider<NmdsUseCase>, so resolving that factory may also resolve this
 * one.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.NmdsUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_NmdsUseCaseFactory implements Factory<NmdsUseCase> {
  private final UseCasesModule module;

  private final Provider<CustomApolloClient> customApolloClientProvider;

  private final Provider<NmdsRepoQueriesRepo> nmdsRepoQueriesRepoProvider;

  private final Provider<NmdsRepoMutationsRepo> nmdsRepoMutationsRepoProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<GqlHelper> gqlHelperProvider;

  public UseCasesModule_NmdsUseCaseFactory(UseCasesModule module,
      Provider<CustomApolloClient> customApolloClientProvider,
      Provider<NmdsRepoQueriesRepo> nmdsRepoQueriesRepoProvider,
      Provider<NmdsRepoMutationsRepo> nmdsRepoMutationsRepoProvider,
      Provider<ILocalUser> localUserProvider, Provider<GqlHelper> gqlHelperProvider) {
    this.module = module;
    this.customApolloClientProvider = customApolloClientProvider;
    this.nmdsRepoQueriesRepoProvider = nmdsRepoQueriesRepoProvider;
    this.nmdsRepoMutationsRepoProvider = nmdsRepoMutationsRepoProvider;
    this.localUserProvider = localUserProvider;
    this.gqlHelperProvider = gqlHelperProvider;
  }

  @Override
  public NmdsUseCase get() {
    // Five provider lookups happen on every call, with no caching here. If any of these providers
    // is unscoped, each NmdsUseCase built this way receives its own new collaborator.
    return nmdsUseCase(module, customApolloClientProvider.get(), nmdsRepoQueriesRepoProvider.get(), nmdsRepoMutationsRepoProvider.get(), localUserProvider.get(), gqlHelperProvider.get());
  }

  public static UseCasesModule_NmdsUseCaseFactory create(UseCasesModule module,
      Provider<CustomApolloClient> customApolloClientProvider,
      Provider<NmdsRepoQueriesRepo> nmdsRepoQueriesRepoProvider,
      Provider<NmdsRepoMutationsRepo> nmdsRepoMutationsRepoProvider,
      Provider<ILocalUser> localUserProvider, Provider<GqlHelper> gqlHelperProvider) {
    return new UseCasesModule_NmdsUseCaseFactory(module, customApolloClientProvider, nmdsRepoQueriesRepoProvider, nmdsRepoMutationsRepoProvider, localUserProvider, gqlHelperProvider);
  }

  /**
   * Static form that takes resolved values, usable without providers. A null from the module
   * becomes a NullPointerException carrying the message below.
   */
  public static NmdsUseCase nmdsUseCase(UseCasesModule module,
      CustomApolloClient customApolloClient, NmdsRepoQueriesRepo nmdsRepoQueriesRepo,
      NmdsRepoMutationsRepo nmdsRepoMutationsRepo, ILocalUser user, GqlHelper gqlHelper) {
    return Preconditions.checkNotNull(module.nmdsUseCase(customApolloClient, nmdsRepoQueriesRepo, nmdsRepoMutationsRepo, user, gqlHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
