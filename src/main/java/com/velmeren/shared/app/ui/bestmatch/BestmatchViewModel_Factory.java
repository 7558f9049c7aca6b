/*
 * Builds a BestmatchViewModel for dependency injection. get() creates the instance through its
 * three-argument constructor and then hands six more dependencies to its base view model through
 * BaseViewModel_MembersInjector. Each dependency is taken from its Provider again on every get()
 * call, so whether instances are shared depends on how the providers are scoped. create() and
 * newInstance() let the same steps run without a factory instance at hand.
 */
package com.velmeren.shared.app.ui.bestmatch;

import com.velmeren.shared.app.base.BaseViewModel_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestmatchViewModel_Factory implements Factory<BestmatchViewModel> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  /**
   * This provider feeds the constructor. expertListingsUseCaseProvider2 below supplies the same
   * type again for the member set after construction.
   */
  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<ApplicationComponent> componentProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  /**
   * Supplies the ExpertListingsUseCase handed to the base view model after construction. It can
   * return a different instance than the constructor's provider unless both are bound to one
   * scope.
   */
  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider2;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<IContextProvider> contextProvider;

  private final Provider<IAdjustHelper> adjustHelperProvider;

  private final Provider<IEventTracker> eventTrackerProvider;

  /**
   * The providers are passed by position. The two ExpertListingsUseCase providers have the same
   * type, so swapping them still compiles.
   */
  public BestmatchViewModel_Factory(Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<ExpertListingsUseCase> expertListingsUseCaseProvider, Provider<ApplicationComponent> componentProvider, Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider, Provider<ExpertListingsUseCase> expertListingsUseCaseProvider2, Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider, Provider<IAdjustHelper> adjustHelperProvider, Provider<IEventTracker> eventTrackerProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.componentProvider = componentProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider2 = expertListingsUseCaseProvider2;
    this.localUserProvider = localUserProvider;
    this.contextProvider = contextProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public BestmatchViewModel get() {
    // The constructor receives only the repo, the use case and the component. The other six
    // dependencies are set afterwards, so the constructor cannot rely on them.
    BestmatchViewModel instance = newInstance(velmerenApiRepoProvider.get(), expertListingsUseCaseProvider.get(), componentProvider.get());
    // Each of these calls hands one dependency to the base view model once the instance exists,
    // before get() returns it.
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingsUseCaseProvider2.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  /**
   * Wraps the nine providers; none of them is called until get().
   */
  public static BestmatchViewModel_Factory create(Provider<VelmerenApiRepo> velmerenApiRepoProvider, Provider<ExpertListingsUseCase> expertListingsUseCaseProvider, Provider<ApplicationComponent> componentProvider, Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider, Provider<ExpertListingsUseCase> expertListingsUseCaseProvider2, Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider, Provider<IAdjustHelper> adjustHelperProvider, Provider<IEventTracker> eventTrackerProvider) {
    return new BestmatchViewModel_Factory(velmerenApiRepoProvider, expertListingsUseCaseProvider, componentProvider, expertDetailsUseCaseProvider, expertListingsUseCaseProvider2, localUserProvider, contextProvider, adjustHelperProvider, eventTrackerProvider);
  }

  /**
   * Construction without member injection. An instance made here lacks the six base-class
   * dependencies unless they are injected separately.
   */
  public static BestmatchViewModel newInstance(VelmerenApiRepo velmerenApiRepo, ExpertListingsUseCase expertListingsUseCase, ApplicationComponent component) {
    return new BestmatchViewModel(velmerenApiRepo, expertListingsUseCase, component);
  }
}
