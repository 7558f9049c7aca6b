/*
 * Creates CallAdvisorUseCaseImpl instances from three providers: a call-advisor repository, a Gson
 * instance and the API repository. create() stores the providers, get() resolves all three in
 * turn, and newInstance() passes them to the constructor.
 */
package com.velmeren.shared.app.domain;

import com.velmeren.shared.app.network.gql.call.CallAdvisorRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallAdvisorUseCaseImpl_Factory implements Factory<CallAdvisorUseCaseImpl> {
  private final Provider<CallAdvisorRepo> callAdvisorRepoProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Typed as the concrete VelmerenApiRepo rather than the IVelmerenApiRepo interface used by the
   * account-transactions factory, so the binding must supply that class.
   */
  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  public CallAdvisorUseCaseImpl_Factory(Provider<CallAdvisorRepo> callAdvisorRepoProvider,
      Provider<Gson> gsonProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider) {
    this.callAdvisorRepoProvider = callAdvisorRepoProvider;
    this.gsonProvider = gsonProvider;
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
  }

  @Override
  public CallAdvisorUseCaseImpl get() {
    // The providers are resolved left to right in constructor order, and every call returns a new
    // use case.
    return newInstance(callAdvisorRepoProvider.get(), gsonProvider.get(), mVelmerenApiRepoProvider.get());
  }

  public static CallAdvisorUseCaseImpl_Factory create(
      Provider<CallAdvisorRepo> callAdvisorRepoProvider, Provider<Gson> gsonProvider,
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider) {
    return new CallAdvisorUseCaseImpl_Factory(callAdvisorRepoProvider, gsonProvider, mVelmerenApiRepoProvider);
  }

  public static CallAdvisorUseCaseImpl newInstance(CallAdvisorRepo callAdvisorRepo, Gson gson,
      VelmerenApiRepo mVelmerenApiRepo) {
    return new CallAdvisorUseCaseImpl(callAdvisorRepo, gson, mVelmerenApiRepo);
  }
}
