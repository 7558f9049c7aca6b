/*
 * Builds ExpertDetailsPresenter instances for Dagger from seven providers. Only the repository
 * goes to the constructor. The other six values are written into fields afterwards, first the four
 * declared on ExpertDetailsPresenterBase and then the two on ExpertDetailsPresenter, through the
 * static inject methods of each class's injector. Each get call reads every provider again and
 * returns a new presenter, while newInstance constructs one without any field injection.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.NmdsUseCase;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepoImpl;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpertDetailsPresenter_Factory implements Factory<ExpertDetailsPresenter> {
  /**
   * One provider per dependency, held in the same order as the constructor and create parameters.
   */
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<NmdsUseCase> nmdsUseCaseProvider;

  private final Provider<CustomApolloClient> mCustomApolloClientProvider;

  private final Provider<NmdsRepoQueriesRepoImpl> mApolloNmdsHelperQueriesProvider;

  private final Provider<NmdsRepoMutationsRepo> mApolloNmdsHelperMutationsProvider;

  public ExpertDetailsPresenter_Factory(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<CustomApolloClient> mCustomApolloClientProvider,
      Provider<NmdsRepoQueriesRepoImpl> mApolloNmdsHelperQueriesProvider,
      Provider<NmdsRepoMutationsRepo> mApolloNmdsHelperMutationsProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.nmdsUseCaseProvider = nmdsUseCaseProvider;
    this.mCustomApolloClientProvider = mCustomApolloClientProvider;
    this.mApolloNmdsHelperQueriesProvider = mApolloNmdsHelperQueriesProvider;
    this.mApolloNmdsHelperMutationsProvider = mApolloNmdsHelperMutationsProvider;
  }

  @Override
  public ExpertDetailsPresenter get() {
    // The presenter is fully constructed before any field is injected, so its constructor cannot
    // use the injected values.
    ExpertDetailsPresenter instance = newInstance(velmerenApiRepoProvider.get());
    // The four base-class fields are set through the base injector's static methods.
    ExpertDetailsPresenterBase_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    ExpertDetailsPresenterBase_MembersInjector.injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
    ExpertDetailsPresenterBase_MembersInjector.injectNmdsUseCase(instance, nmdsUseCaseProvider.get());
    ExpertDetailsPresenterBase_MembersInjector.injectMCustomApolloClient(instance, mCustomApolloClientProvider.get());
    // The two fields declared with @Inject in ExpertDetailsPresenter are set last.
    ExpertDetailsPresenter_MembersInjector.injectMApolloNmdsHelperQueries(instance, mApolloNmdsHelperQueriesProvider.get());
    ExpertDetailsPresenter_MembersInjector.injectMApolloNmdsHelperMutations(instance, mApolloNmdsHelperMutationsProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is read from them until get is called.
   */
  public static ExpertDetailsPresenter_Factory create(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<CustomApolloClient> mCustomApolloClientProvider,
      Provider<NmdsRepoQueriesRepoImpl> mApolloNmdsHelperQueriesProvider,
      Provider<NmdsRepoMutationsRepo> mApolloNmdsHelperMutationsProvider) {
    return new ExpertDetailsPresenter_Factory(velmerenApiRepoProvider, expertDetailsUseCaseProvider, expertListingsUseCaseProvider, nmdsUseCaseProvider, mCustomApolloClientProvider, mApolloNmdsHelperQueriesProvider, mApolloNmdsHelperMutationsProvider);
  }

  /**
   * Constructs the presenter from the repository alone, and this method sets none of the six
   * injected fields.
   */
  public static ExpertDetailsPresenter newInstance(VelmerenApiRepo velmerenApiRepo) {
    return new ExpertDetailsPresenter(velmerenApiRepo);
  }
}
