/*
 * Supplies a BestmatchViewModel by handing three dependencies to BestmatchModule's
 * bestmatchViewModel method. The factory keeps one module and one provider per dependency, and
 * calls no provider while it is built. Each get call asks the repository, use-case and
 * application-component providers for a value in that order, then goes through the static helper,
 * which turns a null result from the module into an immediate NullPointerException.
 */
package com.velmeren.shared.app.ui.bestmatch;

import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BestmatchModule_BestmatchViewModelFactory implements Factory<BestmatchViewModel> {
  private final BestmatchModule module;

  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  /**
   * The name appComponenProvider is used as it stands throughout this class and by the static
   * helper's appComponen parameter.
   */
  private final Provider<ApplicationComponent> appComponenProvider;

  public BestmatchModule_BestmatchViewModelFactory(BestmatchModule module,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ApplicationComponent> appComponenProvider) {
    this.module = module;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.appComponenProvider = appComponenProvider;
  }

  @Override
  public BestmatchViewModel get() {
    // All three providers are asked again on every get call, so any provider that builds new
    // objects does so for each request.
    return bestmatchViewModel(module, velmerenApiRepoProvider.get(), expertListingsUseCaseProvider.get(), appComponenProvider.get());
  }

  public static BestmatchModule_BestmatchViewModelFactory create(BestmatchModule module,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ApplicationComponent> appComponenProvider) {
    return new BestmatchModule_BestmatchViewModelFactory(module, velmerenApiRepoProvider, expertListingsUseCaseProvider, appComponenProvider);
  }

  /**
   * Callable directly with already-resolved dependencies, skipping the providers; instance must be
   * non-null or the method call itself throws.
   */
  public static BestmatchViewModel bestmatchViewModel(BestmatchModule instance,
      VelmerenApiRepo velmerenApiRepo, ExpertListingsUseCase expertListingsUseCase,
      ApplicationComponent appComponen) {
    return Preconditions.checkNotNull(instance.bestmatchViewModel(velmerenApiRepo, expertListingsUseCase, appComponen), "Cannot return null from a non-@Nullable @Provides method");
  }
}
