/*
 * Injects four dependencies into an ExpertDetailsPresenterBase by assigning its fields directly,
 * which requires those fields to be visible within this package. injectMembers reads each provider
 * once, in a fixed order, and hands each value to a static setter. The setters are public and
 * static so a subclass factory can reuse them after construction, as
 * ExpertDetailsPresenter_Factory does.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.NmdsUseCase;
import com.velmeren.shared.app.network.gql.CustomApolloClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertDetailsPresenterBase_MembersInjector
    implements MembersInjector<ExpertDetailsPresenterBase> {
  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<NmdsUseCase> nmdsUseCaseProvider;

  private final Provider<CustomApolloClient> mCustomApolloClientProvider;

  public ExpertDetailsPresenterBase_MembersInjector(
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<CustomApolloClient> mCustomApolloClientProvider) {
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.nmdsUseCaseProvider = nmdsUseCaseProvider;
    this.mCustomApolloClientProvider = mCustomApolloClientProvider;
  }

  /**
   * Returns the injector typed as the interface; it only stores the providers and reads none of
   * them.
   */
  public static MembersInjector<ExpertDetailsPresenterBase> create(
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<NmdsUseCase> nmdsUseCaseProvider,
      Provider<CustomApolloClient> mCustomApolloClientProvider) {
    return new ExpertDetailsPresenterBase_MembersInjector(
        expertDetailsUseCaseProvider,
        expertListingsUseCaseProvider,
        nmdsUseCaseProvider,
        mCustomApolloClientProvider);
  }

  @Override
  public void injectMembers(ExpertDetailsPresenterBase instance) {
    // Providers are read at injection time in this order; if one throws, the fields after it stay
    // unset.
    injectExpertDetailsUseCase(instance, expertDetailsUseCaseProvider.get());
    injectExpertListingsUseCase(instance, expertListingsUseCaseProvider.get());
    injectNmdsUseCase(instance, nmdsUseCaseProvider.get());
    injectMCustomApolloClient(instance, mCustomApolloClientProvider.get());
  }

  public static void injectExpertDetailsUseCase(ExpertDetailsPresenterBase instance,
      ExpertDetailsUseCase expertDetailsUseCase) {
    // Plain field assignment with no null check, so a null argument is stored as it is.
    instance.expertDetailsUseCase = expertDetailsUseCase;
  }

  public static void injectExpertListingsUseCase(ExpertDetailsPresenterBase instance,
      ExpertListingsUseCase expertListingsUseCase) {
    instance.expertListingsUseCase = expertListingsUseCase;
  }

  public static void injectNmdsUseCase(ExpertDetailsPresenterBase instance,
      NmdsUseCase nmdsUseCase) {
    instance.nmdsUseCase = nmdsUseCase;
  }

  public static void injectMCustomApolloClient(ExpertDetailsPresenterBase instance,
      CustomApolloClient mCustomApolloClient) {
    instance.mCustomApolloClient = mCustomApolloClient;
  }
}
