/*
 * Supplies FeedbackViewModel by passing a FunctionsUseCase, resolved on every get(), to
 * PresentersModule.feedbackViewModel and returning its checked result.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.FunctionsUseCase;
import com.velmeren.shared.app.ui.myBelrozo.about.feedback.FeedbackViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_FeedbackViewModelFactory implements Factory<FeedbackViewModel> {
  private final PresentersModule module;

  private final Provider<FunctionsUseCase> functionsUseCaseProvider;

  public PresentersModule_FeedbackViewModelFactory(PresentersModule module,
      Provider<FunctionsUseCase> functionsUseCaseProvider) {
    this.module = module;
    this.functionsUseCaseProvider = functionsUseCaseProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Nothing is cached here, so each call resolves the use case and calls the module again.
    return feedbackViewModel(module, functionsUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static PresentersModule_FeedbackViewModelFactory create(PresentersModule module,
      Provider<FunctionsUseCase> functionsUseCaseProvider) {
    return new PresentersModule_FeedbackViewModelFactory(module, functionsUseCaseProvider);
  }

  public static FeedbackViewModel feedbackViewModel(PresentersModule instance, FunctionsUseCase fuc) {
    // checkNotNull returns the value unchanged when it is non-null and throws NullPointerException
    // with this message otherwise.
    return Preconditions.checkNotNull(instance.feedbackViewModel(fuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
