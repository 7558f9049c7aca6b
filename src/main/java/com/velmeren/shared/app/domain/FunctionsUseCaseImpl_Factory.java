/*
 * Creates FunctionsUseCaseImpl instances from a provider of FunctionsRepo: create() wraps the
 * provider, and get() resolves it and passes the repository to newInstance().
 */
package com.velmeren.shared.app.domain;

import com.velmeren.shared.app.network.firebase.functions.FunctionsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FunctionsUseCaseImpl_Factory implements Factory<FunctionsUseCaseImpl> {
  private final Provider<FunctionsRepo> functionsRepoProvider;

  public FunctionsUseCaseImpl_Factory(Provider<FunctionsRepo> functionsRepoProvider) {
    this.functionsRepoProvider = functionsRepoProvider;
  }

  @Override
  public FunctionsUseCaseImpl get() {
    // The provider is consulted on every call, so each get() returns a new use case built around
    // whatever repository the provider supplies.
    return newInstance(functionsRepoProvider.get());
  }

  public static FunctionsUseCaseImpl_Factory create(
      Provider<FunctionsRepo> functionsRepoProvider) {
    return new FunctionsUseCaseImpl_Factory(functionsRepoProvider);
  }

  public static FunctionsUseCaseImpl newInstance(FunctionsRepo functionsRepo) {
    return new FunctionsUseCaseImpl(functionsRepo);
  }
}
