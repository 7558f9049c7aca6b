/*
 * Supplies ActivityOfUserViewModel instances to the Dagger graph by resolving four providers and
 * handing their values to PresentersModule.activityOfUserViewModel. get() is the runtime path,
 * while the static activityOfUserViewModel method holds the module call and its null check, so it
 * also works with values already in hand. The factory stores only the module and the providers, so
 * every get() asks the module again.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.domain.AccountTransactionsUseCase;
import com.velmeren.shared.app.domain.CallbackAdvisorUseCase;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.ui.myBelrozo.activityOfUser.ActivityOfUserViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_ActivityOfUserViewModelFactory implements Factory<ActivityOfUserViewModel> {
  private final PresentersModule module;

  private final Provider<CallbackAdvisorUseCase> callbackUcProvider;

  private final Provider<AccountTransactionsUseCase> accountUcProvider;

  private final Provider<ExpertDetailsUseCase> detailsUseCaseProvider;

  /**
   * The whole ApplicationComponent object is passed to the module method, not a single binding
   * taken from it.
   */
  private final Provider<ApplicationComponent> componentProvider;

  public PresentersModule_ActivityOfUserViewModelFactory(PresentersModule module,
      Provider<CallbackAdvisorUseCase> callbackUcProvider,
      Provider<AccountTransactionsUseCase> accountUcProvider,
      Provider<ExpertDetailsUseCase> detailsUseCaseProvider,
      Provider<ApplicationComponent> componentProvider) {
    this.module = module;
    this.callbackUcProvider = callbackUcProvider;
    this.accountUcProvider = accountUcProvider;
    this.detailsUseCaseProvider = detailsUseCaseProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public ActivityOfUserViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order; if any
    // of them throws, the module method is never reached.
    return activityOfUserViewModel(module, callbackUcProvider.get(), accountUcProvider.get(), detailsUseCaseProvider.get(), componentProvider.get());
  }

  public static PresentersModule_ActivityOfUserViewModelFactory create(PresentersModule module,
      Provider<CallbackAdvisorUseCase> callbackUcProvider,
      Provider<AccountTransactionsUseCase> accountUcProvider,
      Provider<ExpertDetailsUseCase> detailsUseCaseProvider,
      Provider<ApplicationComponent> componentProvider) {
    return new PresentersModule_ActivityOfUserViewModelFactory(module, callbackUcProvider, accountUcProvider, detailsUseCaseProvider, componentProvider);
  }

  public static ActivityOfUserViewModel activityOfUserViewModel(PresentersModule instance,
      CallbackAdvisorUseCase cauc, AccountTransactionsUseCase atuc,
      ExpertDetailsUseCase educ, ApplicationComponent component) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.activityOfUserViewModel(cauc, atuc, educ, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
