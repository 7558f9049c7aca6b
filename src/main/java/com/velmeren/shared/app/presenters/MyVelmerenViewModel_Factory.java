/*
 * Supplies MyVelmerenViewModel instances to Dagger in two stages. Only the API repository reaches
 * the constructor; get() then writes the use cases, local user, context provider and analytics
 * helpers into the new object. All seven providers are stored when the factory is built and called
 * again on each get(). The order matters: an object must exist before its members can be injected.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.base.BaseViewModel_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Constructs MyVelmerenViewModel with only the API repository. Six base-class members are then
 * filled through BaseViewModel_MembersInjector.
 */
public final class MyVelmerenViewModel_Factory implements Factory<MyVelmerenViewModel> {
  /**
   * This is the only provider whose value reaches the constructor; the other six feed member
   * injection after construction.
   */
  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<IContextProvider> contextProvider;

  private final Provider<IAdjustHelper> adjustHelperProvider;

  private final Provider<IEventTracker> eventTrackerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public MyVelmerenViewModel_Factory(Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.localUserProvider = localUserProvider;
    this.contextProvider = contextProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public MyVelmerenViewModel get() {
    // At this point the six base-class members are still unset, so the MyVelmerenViewModel
    // constructor cannot use them.
    MyVelmerenViewModel instance = newInstance(mVelmerenApiRepoProvider.get());
    // Each inject call writes one base-class member on the existing instance. If a provider throws
    // partway through, the half-filled instance is never returned.
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  public static MyVelmerenViewModel_Factory create(Provider<VelmerenApiRepo> mVelmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    return new MyVelmerenViewModel_Factory(mVelmerenApiRepoProvider, expertDetailsUseCaseProvider, expertListingsUseCaseProvider, localUserProvider, contextProvider, adjustHelperProvider, eventTrackerProvider);
  }

  /**
   * Runs only the constructor. Code that builds the view model this way must inject the six
   * base-class members itself before using them.
   */
  public static MyVelmerenViewModel newInstance(VelmerenApiRepo mVelmerenApiRepo) {
    return new MyVelmerenViewModel(mVelmerenApiRepo);
  }
}
