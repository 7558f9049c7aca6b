/*
 * Builds PrePaymentViewModel instances for dependency injection. get() passes one
 * ExpertDetailsUseCase to the constructor and then sets six fields declared by the base view model
 * through BaseViewModel_MembersInjector. Those fields are a second ExpertDetailsUseCase, the
 * listings use case, the local user, the context provider, the adjust helper and the event
 * tracker. Every get() call asks each of the seven providers again, so what is shared between
 * instances depends on the providers' scopes.
 */
package com.velmeren.shared.app.ui.prePayment;

import com.velmeren.shared.app.base.BaseViewModel_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.ILocalUser;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrePaymentViewModel_Factory implements Factory<PrePaymentViewModel> {

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;
  /**
   * Same type as the constructor's provider but held separately, because the constructor argument
   * and the base-class field are injected independently. The two may or may not yield the same
   * object.
   */
  private final Provider<ExpertDetailsUseCase> baseExpertDetailsUseCaseProvider;
  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;
  private final Provider<ILocalUser> localUserProvider;
  private final Provider<IContextProvider> contextProvider;
  private final Provider<IAdjustHelper> adjustHelperProvider;
  private final Provider<IEventTracker> eventTrackerProvider;

  public PrePaymentViewModel_Factory(Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider, Provider<ExpertDetailsUseCase> baseExpertDetailsUseCaseProvider, Provider<ExpertListingsUseCase> expertListingsUseCaseProvider, Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider, Provider<IAdjustHelper> adjustHelperProvider, Provider<IEventTracker> eventTrackerProvider) {
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.baseExpertDetailsUseCaseProvider = baseExpertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.localUserProvider = localUserProvider;
    this.contextProvider = contextProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public PrePaymentViewModel get() {
    // The constructor runs before any base-class field is set, so the constructor cannot rely on
    // those fields.
    PrePaymentViewModel instance = newInstance(expertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, baseExpertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  public static PrePaymentViewModel_Factory create(
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertDetailsUseCase> baseExpertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    return new PrePaymentViewModel_Factory(expertDetailsUseCaseProvider, baseExpertDetailsUseCaseProvider, expertListingsUseCaseProvider, localUserProvider, contextProvider, adjustHelperProvider, eventTrackerProvider);
  }

  /**
   * Only runs the constructor. The six base-class fields stay unset unless they are injected
   * afterwards, as get() does.
   */
  public static PrePaymentViewModel newInstance(ExpertDetailsUseCase expertDetailsUseCase) {
    return new PrePaymentViewModel(expertDetailsUseCase);
  }
}
