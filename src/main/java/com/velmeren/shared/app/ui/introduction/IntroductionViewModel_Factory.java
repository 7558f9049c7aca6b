/*
 * Dagger factory that builds an IntroductionViewModel and fills the six dependencies it inherits
 * from its base view model. get() creates the bare view model with newInstance(). It then passes
 * each provider's value to the matching static setter of BaseViewModel_MembersInjector. No field
 * declared by IntroductionViewModel itself is injected here. Every get() call yields a new view
 * model and asks all six providers again.
 */
package com.velmeren.shared.app.ui.introduction;

import com.velmeren.shared.app.base.BaseViewModel_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.ILocalUser;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroductionViewModel_Factory implements Factory<IntroductionViewModel> {
  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<IContextProvider> contextProvider;

  private final Provider<IAdjustHelper> adjustHelperProvider;

  private final Provider<IEventTracker> eventTrackerProvider;

  public IntroductionViewModel_Factory(Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider, Provider<ExpertListingsUseCase> expertListingsUseCaseProvider, Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider, Provider<IAdjustHelper> adjustHelperProvider, Provider<IEventTracker> eventTrackerProvider) {
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.localUserProvider = localUserProvider;
    this.contextProvider = contextProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public IntroductionViewModel get() {
    // The base-class fields are set after construction. The view model's constructor therefore
    // runs before the use cases, local user, context provider, Adjust helper or event tracker are
    // assigned.
    IntroductionViewModel instance = newInstance();
    // All six setters belong to the base view model's injector, so they assign fields declared on
    // the base class, not on IntroductionViewModel.
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  public static IntroductionViewModel_Factory create(Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider, Provider<ExpertListingsUseCase> expertListingsUseCaseProvider, Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider, Provider<IAdjustHelper> adjustHelperProvider, Provider<IEventTracker> eventTrackerProvider) {
    return new IntroductionViewModel_Factory(expertDetailsUseCaseProvider, expertListingsUseCaseProvider, localUserProvider, contextProvider, adjustHelperProvider, eventTrackerProvider);
  }

  /**
   * Returns a view model with none of the six fields set; only get() fills them.
   */
  public static IntroductionViewModel newInstance() {
    return new IntroductionViewModel();
  }
}
