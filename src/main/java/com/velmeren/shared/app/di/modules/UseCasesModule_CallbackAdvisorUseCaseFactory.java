/*
 * Supplies CallbackAdvisorUseCase to the graph: each get() resolves four providers and passes
 * their values to UseCasesModule.callbackAdvisorUseCase, returning the result only when it is
 * non-null. The factory stores the module and providers and nothing else, so every request repeats
 * the lookups and the module call. The use case type it returns is the one the ActivityOfUser and
 * ExpertCallback view model factories take as input.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.CallbackAdvisorUseCase;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepo;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderQueriesRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds CallbackAdvisorUseCase from separate query and mutation timeslot repos, the concrete
 * VelmerenApiRepo and Gson. The VelmerenApiRepo class type must be bound, not only its interface.
 */
public final class UseCasesModule_CallbackAdvisorUseCaseFactory implements Factory<CallbackAdvisorUseCase> {
  private final UseCasesModule module;

  private final Provider<TimeslotsProviderQueriesRepo> timeslotsProviderQueriesRepoProvider;

  /**
   * The mutations repo is passed second to the module, right after the queries repo; their
   * distinct types keep the two from being swapped by mistake.
   */
  private final Provider<TimeslotsProviderMutationsRepo> apolloTimeslotsProviderMutationsRepoProvider;

  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<Gson> gsonProvider;

  public UseCasesModule_CallbackAdvisorUseCaseFactory(UseCasesModule module,
      Provider<TimeslotsProviderQueriesRepo> timeslotsProviderQueriesRepoProvider,
      Provider<TimeslotsProviderMutationsRepo> apolloTimeslotsProviderMutationsRepoProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.timeslotsProviderQueriesRepoProvider = timeslotsProviderQueriesRepoProvider;
    this.apolloTimeslotsProviderMutationsRepoProvider = apolloTimeslotsProviderMutationsRepoProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CallbackAdvisorUseCase get() {
    // Arguments resolve left to right: queries repo, mutations repo, API repo, then Gson; an
    // exception from any of them stops the build before the module runs.
    return callbackAdvisorUseCase(module, timeslotsProviderQueriesRepoProvider.get(), apolloTimeslotsProviderMutationsRepoProvider.get(), velmerenApiRepoProvider.get(), gsonProvider.get());
  }

  public static UseCasesModule_CallbackAdvisorUseCaseFactory create(UseCasesModule module,
      Provider<TimeslotsProviderQueriesRepo> timeslotsProviderQueriesRepoProvider,
      Provider<TimeslotsProviderMutationsRepo> apolloTimeslotsProviderMutationsRepoProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<Gson> gsonProvider) {
    return new UseCasesModule_CallbackAdvisorUseCaseFactory(module, timeslotsProviderQueriesRepoProvider, apolloTimeslotsProviderMutationsRepoProvider, velmerenApiRepoProvider, gsonProvider);
  }

  public static CallbackAdvisorUseCase callbackAdvisorUseCase(UseCasesModule instance,
      TimeslotsProviderQueriesRepo providerQueries,
      TimeslotsProviderMutationsRepo mutationsRepo, VelmerenApiRepo velmerenApiRepo, Gson gson) {
    // The static form lets a caller holding all four values build the use case directly; a null
    // from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.callbackAdvisorUseCase(providerQueries, mutationsRepo, velmerenApiRepo, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
