/*
 * Supplies ExpertCallbackViewModel from a CallbackAdvisorUseCase and a BaseSchedulerProvider, both
 * resolved on each get() and passed to PresentersModule.expertCallbackViewModel, whose non-null
 * result is returned.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.CallbackAdvisorUseCase;
import com.velmeren.shared.app.network.rx_java_schedulers.BaseSchedulerProvider;
import com.velmeren.shared.app.presenters.ExpertCallbackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ExpertCallbackViewModelFactory implements Factory<ExpertCallbackViewModel> {
  private final PresentersModule module;

  private final Provider<CallbackAdvisorUseCase> callbackAdvisorUseCaseProvider;

  /**
   * Passed to the module together with the use case; which implementation arrives depends only on
   * the graph's BaseSchedulerProvider binding.
   */
  private final Provider<BaseSchedulerProvider> schedulerProvider;

  public PresentersModule_ExpertCallbackViewModelFactory(PresentersModule module,
      Provider<CallbackAdvisorUseCase> callbackAdvisorUseCaseProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    this.module = module;
    this.callbackAdvisorUseCaseProvider = callbackAdvisorUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ExpertCallbackViewModel get() {
    // The use case is resolved before the scheduler, following argument order; a failure in either
    // provider stops the build before the module is called.
    return expertCallbackViewModel(module, callbackAdvisorUseCaseProvider.get(), schedulerProvider.get());
  }

  public static PresentersModule_ExpertCallbackViewModelFactory create(PresentersModule module,
      Provider<CallbackAdvisorUseCase> callbackAdvisorUseCaseProvider,
      Provider<BaseSchedulerProvider> schedulerProvider) {
    return new PresentersModule_ExpertCallbackViewModelFactory(module, callbackAdvisorUseCaseProvider, schedulerProvider);
  }

  public static ExpertCallbackViewModel expertCallbackViewModel(PresentersModule instance,
      CallbackAdvisorUseCase cauc, BaseSchedulerProvider scheduler) {
    // The static form lets a caller that already holds both values build the view model without
    // providers; the same null check applies.
    return Preconditions.checkNotNull(instance.expertCallbackViewModel(cauc, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
