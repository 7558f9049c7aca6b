/*
 * Supplies ExpertCallViewModel by taking a CallAdvisorUseCase from its provider on each get() and
 * passing it to PresentersModule.expertCallViewModel.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.CallAdvisorUseCase;
import com.velmeren.shared.app.presenters.ExpertCallViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ExpertCallViewModelFactory implements Factory<ExpertCallViewModel> {
  private final PresentersModule module;

  private final Provider<CallAdvisorUseCase> callAdvisorUseCaseProvider;

  public PresentersModule_ExpertCallViewModelFactory(PresentersModule module,
      Provider<CallAdvisorUseCase> callAdvisorUseCaseProvider) {
    this.module = module;
    this.callAdvisorUseCaseProvider = callAdvisorUseCaseProvider;
  }

  @Override
  public ExpertCallViewModel get() {
    // The use case is fetched again on every call; whether that yields a shared or a fresh
    // instance depends on how that provider is bound.
    return expertCallViewModel(module, callAdvisorUseCaseProvider.get());
  }

  public static PresentersModule_ExpertCallViewModelFactory create(PresentersModule module,
      Provider<CallAdvisorUseCase> callAdvisorUseCaseProvider) {
    return new PresentersModule_ExpertCallViewModelFactory(module, callAdvisorUseCaseProvider);
  }

  public static ExpertCallViewModel expertCallViewModel(PresentersModule instance,
      CallAdvisorUseCase cauc) {
    // A null from the module fails here with NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(instance.expertCallViewModel(cauc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
