/*
 * Builds ExpertListPresenter instances in two stages from twelve providers. get first constructs
 * the presenter through newInstance with six constructor dependencies. It then sets six more
 * fields through BaseViewModel_MembersInjector. Because those fields are assigned only after the
 * constructor returns, code that runs during construction sees them unset. The expert details and
 * listings use cases are requested twice, once for the constructor and once for the field step,
 * from separate providers, so whether both receive the same object depends on how those providers
 * are bound.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.base.BaseViewModel_MembersInjector;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo;
import com.velmeren.shared.app.network.gql.expertList.ExpertListRepo;
import com.velmeren.shared.app.networking.IVelmerenApiRepo;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpertListPresenter_Factory implements Factory<ExpertListPresenter> {
  private final Provider<IVelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertListRepo> expertListRepoProvider;

  private final Provider<FirestoreRepo> firestoreRepoProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  /**
   * Separate from expertDetailsUseCaseProvider: this provider feeds the field injection step, not
   * the constructor. baseExpertListingsUseCaseProvider below plays the same role for listings.
   */
  private final Provider<ExpertDetailsUseCase> baseExpertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> baseExpertListingsUseCaseProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<IContextProvider> contextProvider;

  private final Provider<IAdjustHelper> adjustHelperProvider;

  private final Provider<IEventTracker> eventTrackerProvider;

  public ExpertListPresenter_Factory(Provider<IVelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<FirestoreRepo> firestoreRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<ExpertDetailsUseCase> baseExpertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> baseExpertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertListRepoProvider = expertListRepoProvider;
    this.firestoreRepoProvider = firestoreRepoProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.favoritesActionUseCaseProvider = favoritesActionUseCaseProvider;
    this.baseExpertDetailsUseCaseProvider = baseExpertDetailsUseCaseProvider;
    this.baseExpertListingsUseCaseProvider = baseExpertListingsUseCaseProvider;
    this.localUserProvider = localUserProvider;
    this.contextProvider = contextProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public ExpertListPresenter get() {
    // Each provider is asked for a value on every get call, and newInstance always uses new, so
    // each call returns a fresh presenter. The arguments follow the constructor's parameter order.
    ExpertListPresenter instance = newInstance(velmerenApiRepoProvider.get(), expertListRepoProvider.get(), firestoreRepoProvider.get(), expertListingsUseCaseProvider.get(), expertDetailsUseCaseProvider.get(), favoritesActionUseCaseProvider.get());
    // Field injection needs the finished instance, so it can only follow construction. None of
    // these six values are available to the constructor.
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, baseExpertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, baseExpertListingsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. The providers are only stored, and nothing
   * is resolved until get is called.
   */
  public static ExpertListPresenter_Factory create(
      Provider<IVelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<FirestoreRepo> firestoreRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<ExpertDetailsUseCase> baseExpertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> baseExpertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    return new ExpertListPresenter_Factory(velmerenApiRepoProvider, expertListRepoProvider, firestoreRepoProvider, expertListingsUseCaseProvider, expertDetailsUseCaseProvider, favoritesActionUseCaseProvider, baseExpertDetailsUseCaseProvider, baseExpertListingsUseCaseProvider, localUserProvider, contextProvider, adjustHelperProvider, eventTrackerProvider);
  }

  /**
   * Builds a presenter from ready values without providers. This skips the field injection that
   * get performs.
   */
  public static ExpertListPresenter newInstance(IVelmerenApiRepo velmerenApiRepo,
      ExpertListRepo expertListRepo, FirestoreRepo firestoreHelper,
      ExpertListingsUseCase expertListingsUseCase, ExpertDetailsUseCase expertDetailsUseCase,
      FavoritesActionUseCase favoritesActionUseCase) {
    return new ExpertListPresenter(velmerenApiRepo, expertListRepo, firestoreHelper, expertListingsUseCase, expertDetailsUseCase, favoritesActionUseCase);
  }
}
