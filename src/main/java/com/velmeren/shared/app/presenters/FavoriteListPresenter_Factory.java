/*
 * Builds FavoriteListPresenter objects for Dagger in two stages. get() first resolves six
 * providers and passes their values to the constructor through newInstance. It then resolves six
 * more providers and writes them into base-class members through BaseViewModel_MembersInjector.
 * create only wraps the twelve providers in a new factory, so no dependency is resolved until
 * get() runs.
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
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteListPresenter_Factory implements Factory<FavoriteListPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertListRepo> expertListRepoProvider;

  private final Provider<FirestoreRepo> firestoreRepoProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  /**
   * This provider is separate from expertDetailsUseCaseProvider, and each get() calls both. The
   * constructor argument and the injected base-class member are the same object only if the
   * binding behind them is scoped to return one instance.
   */
  private final Provider<ExpertDetailsUseCase> memberExpertDetailsUseCaseProvider;

  /**
   * This provider pairs with expertListingsUseCaseProvider in the same way: both are called on
   * every get(), so the two references can differ unless the binding is scoped.
   */
  private final Provider<ExpertListingsUseCase> memberExpertListingsUseCaseProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<IContextProvider> contextProvider;

  private final Provider<IAdjustHelper> adjustHelperProvider;

  private final Provider<IEventTracker> eventTrackerProvider;

  /**
   * Only stores the providers; none of them is called here, so building the factory never builds a
   * dependency graph.
   */
  public FavoriteListPresenter_Factory(Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<FirestoreRepo> firestoreRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<ExpertDetailsUseCase> memberExpertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> memberExpertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertListRepoProvider = expertListRepoProvider;
    this.firestoreRepoProvider = firestoreRepoProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.favoritesActionUseCaseProvider = favoritesActionUseCaseProvider;
    this.memberExpertDetailsUseCaseProvider = memberExpertDetailsUseCaseProvider;
    this.memberExpertListingsUseCaseProvider = memberExpertListingsUseCaseProvider;
    this.localUserProvider = localUserProvider;
    this.contextProvider = contextProvider;
    this.adjustHelperProvider = adjustHelperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public FavoriteListPresenter get() {
    // Providers are called again on every get(), so an unscoped binding gives each new presenter
    // fresh repositories and use cases.
    FavoriteListPresenter instance = newInstance(velmerenApiRepoProvider.get(), expertListRepoProvider.get(), firestoreRepoProvider.get(), expertListingsUseCaseProvider.get(), expertDetailsUseCaseProvider.get(), favoritesActionUseCaseProvider.get());
    // Member injection writes into the object that already exists, so these fields are still unset
    // while the FavoriteListPresenter constructor runs. Constructor code must not rely on them.
    BaseViewModel_MembersInjector.injectExpertDetailsUseCase(instance, memberExpertDetailsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectExpertListingsUseCase(instance, memberExpertListingsUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    BaseViewModel_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseViewModel_MembersInjector.injectAdjustHelper(instance, adjustHelperProvider.get());
    BaseViewModel_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    // The instance is returned only after all six member injections succeed; if any provider
    // throws, no presenter escapes.
    return instance;
  }

  public static FavoriteListPresenter_Factory create(Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListRepo> expertListRepoProvider,
      Provider<FirestoreRepo> firestoreRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider,
      Provider<ExpertDetailsUseCase> memberExpertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> memberExpertListingsUseCaseProvider,
      Provider<ILocalUser> localUserProvider, Provider<IContextProvider> contextProvider,
      Provider<IAdjustHelper> adjustHelperProvider,
      Provider<IEventTracker> eventTrackerProvider) {
    return new FavoriteListPresenter_Factory(velmerenApiRepoProvider, expertListRepoProvider, firestoreRepoProvider, expertListingsUseCaseProvider, expertDetailsUseCaseProvider, favoritesActionUseCaseProvider, memberExpertDetailsUseCaseProvider, memberExpertListingsUseCaseProvider, localUserProvider, contextProvider, adjustHelperProvider, eventTrackerProvider);
  }

  /**
   * Runs only the constructor. A caller that uses this directly gets a presenter whose six
   * base-class members stay unset unless it injects them itself.
   */
  public static FavoriteListPresenter newInstance(VelmerenApiRepo velmerenApiRepo,
      ExpertListRepo expertListRepo, FirestoreRepo firestoreRepo,
      ExpertListingsUseCase expertListingsUseCase, ExpertDetailsUseCase expertDetailsUseCase,
      FavoritesActionUseCase favoritesActionUseCase) {
    return new FavoriteListPresenter(velmerenApiRepo, expertListRepo, firestoreRepo, expertListingsUseCase, expertDetailsUseCase, favoritesActionUseCase);
  }
}
