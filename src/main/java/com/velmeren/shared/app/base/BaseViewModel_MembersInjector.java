/*
 * Fills six fields of a BaseViewModel from Dagger Providers. The constructor and create only store
 * the providers. Each injectMembers call asks every provider for a value once, in a fixed order,
 * and passes it to the matching static method, which assigns the field directly. Because the
 * assignment is direct, those BaseViewModel fields must be visible from this package rather than
 * private.
 */
package com.velmeren.shared.app.base;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.model.ILocalUser;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  /**
   * Held for the injector's lifetime. Whether get() returns a new or a shared value depends on how
   * the binding is scoped.
   */
  private final Provider<IContextProvider> contextProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<IAdjustHelper> adjustHelperProvider;

  private final Provider<IEventTracker> eventTrackerProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  /**
   * Keeps the six providers in the same order as the create parameters.
   */
  public BaseViewModel_MembersInjector(Provider<IContextProvider> contextProvider,
      Provider<ILocalUser> localUserProvider, Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.localUserProvider = localUserProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
  }

  /**
   * Same as calling the constructor; every argument is stored without checks.
   */
  public static MembersInjector<BaseViewModel> create(Provider<IContextProvider> contextProvider,
      Provider<ILocalUser> localUserProvider, Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider) {
    return new BaseViewModel_MembersInjector(contextProvider, localUserProvider,
        adjustHelperProvider, eventTrackerProvider, expertDetailsUseCaseProvider,
        expertListingsUseCaseProvider);
  }

  /**
   * If a get() throws, the fields set before it keep their new values and the later ones stay as
   * they were.
   */
  @Override
  public void injectMembers(BaseViewModel instance) {
    injectContextProvider(instance, contextProvider.get());
    injectLocalUser(instance, localUserProvider.get());
    injectAdjustHelper(instance, adjustHelperProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
    injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
  }

  /**
   * Overwrites any earlier value, and a null argument is stored as is. The other static inject
   * methods below work the same way for their own fields.
   */
  public static void injectContextProvider(BaseViewModel instance,
      IContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectLocalUser(BaseViewModel instance, ILocalUser localUser) {
    instance.localUser = localUser;
  }

  public static void injectAdjustHelper(BaseViewModel instance, IAdjustHelper adjustHelper) {
    instance.adjustHelper = adjustHelper;
  }

  public static void injectEventTracker(BaseViewModel instance, IEventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectExpertDetailsUseCase(BaseViewModel instance,
      ExpertDetailsUseCase expertDetailsUseCase) {
    instance.expertDetailsUseCase = expertDetailsUseCase;
  }

  public static void injectExpertListingsUseCase(BaseViewModel instance,
      ExpertListingsUseCase expertListingsUseCase) {
    instance.expertListingsUseCase = expertListingsUseCase;
  }
}
