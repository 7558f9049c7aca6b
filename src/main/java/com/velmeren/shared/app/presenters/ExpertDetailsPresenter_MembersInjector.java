/*
 * Fills the injectable fields of an existing ExpertDetailsPresenter from six providers that are
 * stored at construction. Nothing is resolved when the injector is built through create or the
 * constructor; values are fetched only when injectMembers runs. injectMembers asks each provider
 * for one value and passes the first four to ExpertDetailsPresenterBase_MembersInjector, which
 * sets fields declared on the base presenter. It then sets the presenter's own query and mutation
 * helper fields through the two static methods at the end.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.NmdsUseCase;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoMutationsRepo;
import com.velmeren.shared.app.network.gql.nmds.NmdsRepoQueriesRepoImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertDetailsPresenter_MembersInjector implements MembersInjector<ExpertDetailsPresenter> {
  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<NmdsUseCase> nmdsUseCaseProvider;

  private final Provider<CustomApolloClient> mCustomApolloClientProvider;

  private final Provider<NmdsRepoQueriesRepoImpl> mApolloNmdsHelperQueriesProvider;

  private final Provider<NmdsRepoMutationsRepo> mApolloNmdsHelperMutationsProvider;

  public ExpertDetailsPresenter_MembersInjector(
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<CustomApolloClient> mCustomApolloClientProvider,
      Provider<NmdsRepoQueriesRepoImpl> mApolloNmdsHelperQueriesProvider,
      Provider<NmdsRepoMutationsRepo> mApolloNmdsHelperMutationsProvider) {
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.nmdsUseCaseProvider = nmdsUseCaseProvider;
    this.mCustomApolloClientProvider = mCustomApolloClientProvider;
    this.mApolloNmdsHelperQueriesProvider = mApolloNmdsHelperQueriesProvider;
    this.mApolloNmdsHelperMutationsProvider = mApolloNmdsHelperMutationsProvider;
  }

  public static MembersInjector<ExpertDetailsPresenter> create(
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<CustomApolloClient> mCustomApolloClientProvider,
      Provider<NmdsRepoQueriesRepoImpl> mApolloNmdsHelperQueriesProvider,
      Provider<NmdsRepoMutationsRepo> mApolloNmdsHelperMutationsProvider) {
    return new ExpertDetailsPresenter_MembersInjector(expertDetailsUseCaseProvider, expertListingsUseCaseProvider, nmdsUseCaseProvider, mCustomApolloClientProvider, mApolloNmdsHelperQueriesProvider, mApolloNmdsHelperMutationsProvider);
  }

  @Override
  public void injectMembers(ExpertDetailsPresenter instance) {
    // Base-class fields are set before the subclass's own fields. Each provider's get() is called
    // again on every injectMembers call, so whether presenters share one object depends on how
    // that provider is bound.
    ExpertDetailsPresenterBase_MembersInjector.injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    ExpertDetailsPresenterBase_MembersInjector.injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
    ExpertDetailsPresenterBase_MembersInjector.injectNmdsUseCase(instance, nmdsUseCaseProvider.get());
    ExpertDetailsPresenterBase_MembersInjector.injectMCustomApolloClient(instance, mCustomApolloClientProvider.get());
    // These two fields live on ExpertDetailsPresenter itself rather than its base, so they are set
    // through this class's own static methods.
    injectMApolloNmdsHelperQueries(instance, mApolloNmdsHelperQueriesProvider.get());
    injectMApolloNmdsHelperMutations(instance, mApolloNmdsHelperMutationsProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. There is no null
   * check, and any earlier value is overwritten.
   */
  public static void injectMApolloNmdsHelperQueries(ExpertDetailsPresenter instance,
      NmdsRepoQueriesRepoImpl mApolloNmdsHelperQueries) {
    instance.mApolloNmdsHelperQueries = mApolloNmdsHelperQueries;
  }

  public static void injectMApolloNmdsHelperMutations(ExpertDetailsPresenter instance,
      NmdsRepoMutationsRepo mApolloNmdsHelperMutations) {
    instance.mApolloNmdsHelperMutations = mApolloNmdsHelperMutations;
  }
}
