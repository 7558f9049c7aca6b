/*
 * Builds ActivityOfUserViewModel objects for dependency injection. On every call, get asks each of
 * the ten providers for a value. Four of these go to the constructor through newInstance, and the
 * other six are then set on the new object through the BaseViewModel member injector. The
 * providers are fixed at construction, through either the public constructor or the create helper,
 * and are never replaced, so the factory keeps no other state between calls.
 */
package com.velmeren.shared.app.ui.myBelrozo.activityOfUser;

import com.velmeren.shared.app.base.BaseViewModel_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.domain.AccountTransactionsUseCase;
import com.velmeren.shared.app.domain.CallbackAdvisorUseCase;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.ILocalUser;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityOfUserViewModel_Factory implements Factory<ActivityOfUserViewModel> {
  /**
   * Fields follow the order of use: the first four feed the constructor and the last six feed the
   * base view-model members.
   */
  private final Provider<CallbackAdvisorUseCase> callbackAdvisorUseCaseProvider;

  private final Provider<AccountTransactionsUseCase> accountTransactionsUseCaseProvider;

  /**
   * This provider feeds the constructor argument, while expertDetailsUseCaseProvider below feeds
   * the base-class injection. Depending on how the two are scoped, the view model may receive two
   * different ExpertDetailsUseCase instances or the same one.
   */
  private final Provider<ExpertDetailsUseCase> detailsUseCaseProvider;

  private final Provider<ApplicationComponent> componentProvider;

  /**
   * Second ExpertDetailsUseCase source, used only for the member injection in get.
   */
  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<IContextProvider> contextProvider;

  private final Provider<IAdjustHelper> adjustHelperProvider;

  private final Provider<IEventTracker> eventTrackerProvider;

  /**
   * No argument is checked for null here; a null provider fails only when get calls it.
   */
  public ActivityOfUserViewModel_Factory(
      Provider<CallbackAdvisorUseCase> callbackAdvisorUseCaseProvider,
      Provider<AccountTransactionsUseCase> accountTransactionsUseCaseProvider,
      Provider<ExpertDetailsUseCase> detailsUseCaseProvider,
      Provider<ApplicationComponent> componentProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider,
      Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    this.callbackAdvisorUseCaseProvider = callbackAdvisorUseCaseProvider;
    this.accountTransactionsUseCaseProvider = accountTransactionsUseCaseProvider;
    this.detailsUseCaseProvider = detailsUseCaseProvider;
    this.componentProvider = componentProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.localUserProvider = localUserProvider;
    this.contextProvider = contextProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public ActivityOfUserViewModel get() {
    // The constructor receives its four values first, and only afterwards are the six base members
    // set. While the constructor runs, localUser, contextProvider and the other injected members
    // are therefore still unset.
    ActivityOfUserViewModel instance = newInstance(callbackAdvisorUseCaseProvider.get(), accountTransactionsUseCaseProvider.get(), detailsUseCaseProvider.get(), componentProvider.get());
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    // A new object is returned on every call, and the factory keeps no reference to it.
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static ActivityOfUserViewModel_Factory create(
      Provider<CallbackAdvisorUseCase> callbackAdvisorUseCaseProvider,
      Provider<AccountTransactionsUseCase> accountTransactionsUseCaseProvider,
      Provider<ExpertDetailsUseCase> detailsUseCaseProvider,
      Provider<ApplicationComponent> componentProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider,
      Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    return new ActivityOfUserViewModel_Factory(callbackAdvisorUseCaseProvider, accountTransactionsUseCaseProvider, detailsUseCaseProvider, componentProvider, expertDetailsUseCaseProvider, expertListingsUseCaseProvider, localUserProvider, contextProvider, adjustHelperProvider, eventTrackerProvider);
  }

  /**
   * Constructs the view model without any member injection; a caller using this directly gets a
   * view model whose six base members stay unset unless it injects them itself.
   */
  public static ActivityOfUserViewModel newInstance(
      CallbackAdvisorUseCase callbackAdvisorUseCase,
      AccountTransactionsUseCase accountTransactionsUseCase, ExpertDetailsUseCase detailsUseCase,
      ApplicationComponent component) {
    return new ActivityOfUserViewModel(callbackAdvisorUseCase, accountTransactionsUseCase, detailsUseCase, component);
  }
}
