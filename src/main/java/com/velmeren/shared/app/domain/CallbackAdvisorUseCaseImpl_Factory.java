/*
 * Creates CallbackAdvisorUseCaseImpl instances from four providers: a timeslot repository for
 * queries, one for mutations, the API repository and a Gson instance. create() and the constructor
 * only store the providers, and nothing is resolved until get() is called. get() then fetches one
 * value from each provider and passes them to newInstance(), which calls the use-case constructor.
 */
package com.velmeren.shared.app.domain;

import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderMutationsRepo;
import com.velmeren.shared.app.network.gql.timeslots.TimeslotsProviderQueriesRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallbackAdvisorUseCaseImpl_Factory implements Factory<CallbackAdvisorUseCaseImpl> {
  /**
   * The query and mutation repositories have distinct types, so type checking keeps them from
   * being swapped when the use case is constructed.
   */
  private final Provider<TimeslotsProviderQueriesRepo> timeslotsQueriesRepoProvider;

  private final Provider<TimeslotsProviderMutationsRepo> timeslotsMutationsRepoProvider;

  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<Gson> gsonProvider;

  public CallbackAdvisorUseCaseImpl_Factory(
      Provider<TimeslotsProviderQueriesRepo> timeslotsQueriesRepoProvider,
      Provider<TimeslotsProviderMutationsRepo> timeslotsMutationsRepoProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<Gson> gsonProvider) {
    this.timeslotsQueriesRepoProvider = timeslotsQueriesRepoProvider;
    this.timeslotsMutationsRepoProvider = timeslotsMutationsRepoProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CallbackAdvisorUseCaseImpl get() {
    // Argument order matches the CallbackAdvisorUseCaseImpl constructor: queries, mutations, API
    // repository, Gson. Each get() yields a new use case.
    return newInstance(timeslotsQueriesRepoProvider.get(), timeslotsMutationsRepoProvider.get(), velmerenApiRepoProvider.get(), gsonProvider.get());
  }

  public static CallbackAdvisorUseCaseImpl_Factory create(
      Provider<TimeslotsProviderQueriesRepo> timeslotsQueriesRepoProvider,
      Provider<TimeslotsProviderMutationsRepo> timeslotsMutationsRepoProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<Gson> gsonProvider) {
    return new CallbackAdvisorUseCaseImpl_Factory(timeslotsQueriesRepoProvider, timeslotsMutationsRepoProvider, velmerenApiRepoProvider, gsonProvider);
  }

  public static CallbackAdvisorUseCaseImpl newInstance(
      TimeslotsProviderQueriesRepo timeslotsQueriesRepo,
      TimeslotsProviderMutationsRepo timeslotsMutationsRepo, VelmerenApiRepo velmerenApiRepo,
      Gson gson) {
    return new CallbackAdvisorUseCaseImpl(timeslotsQueriesRepo, timeslotsMutationsRepo, velmerenApiRepo, gson);
  }
}
