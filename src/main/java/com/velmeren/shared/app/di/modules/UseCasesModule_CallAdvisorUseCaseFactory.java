/*
 * Supplies CallAdvisorUseCase by resolving a CallAdvisorRepo, a VelmerenApiRepo and a Gson on each
 * get() and passing them, in that order, to UseCasesModule.callAdvisorUseCase. The static
 * callAdvisorUseCase method performs the module call and the non-null check, so get() only
 * supplies resolved values.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.CallAdvisorUseCase;
import com.velmeren.shared.app.network.gql.call.CallAdvisorRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs the concrete VelmerenApiRepo, not the IVelmerenApiRepo interface, so the graph must bind that
 * class type itself. A binding for the interface alone does not satisfy this factory.
 */
public final class UseCasesModule_CallAdvisorUseCaseFactory implements Factory<CallAdvisorUseCase> {
  private final UseCasesModule module;

  private final Provider<CallAdvisorRepo> callAdvisorRepoProvider;

  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  /**
   * Gson is taken from the graph, not created here, so its configuration comes from whatever binds
   * Gson.
   */
  private final Provider<Gson> gsonProvider;

  public UseCasesModule_CallAdvisorUseCaseFactory(UseCasesModule module,
      Provider<CallAdvisorRepo> callAdvisorRepoProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.callAdvisorRepoProvider = callAdvisorRepoProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CallAdvisorUseCase get() {
    // Providers resolve left to right: repo, then API repo, then Gson; if one throws, the later
    // ones and the module are never called.
    return callAdvisorUseCase(module, callAdvisorRepoProvider.get(), velmerenApiRepoProvider.get(), gsonProvider.get());
  }

  public static UseCasesModule_CallAdvisorUseCaseFactory create(UseCasesModule module,
      Provider<CallAdvisorRepo> callAdvisorRepoProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<Gson> gsonProvider) {
    return new UseCasesModule_CallAdvisorUseCaseFactory(module, callAdvisorRepoProvider, velmerenApiRepoProvider, gsonProvider);
  }

  public static CallAdvisorUseCase callAdvisorUseCase(UseCasesModule instance, CallAdvisorRepo repo,
      VelmerenApiRepo velmerenApiRepo, Gson gson) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.callAdvisorUseCase(repo, velmerenApiRepo, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
