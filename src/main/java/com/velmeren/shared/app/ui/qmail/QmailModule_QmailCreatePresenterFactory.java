/*
 * Supplies the presenter for creating a qmail. Five providers (Apollo client, mutations
 * repository, queries repository, GqlHelper and error resolution) are held until get(), which
 * resolves them in that order. It passes them to the module's qmailCreatePresenter method and
 * rejects a null result. Unlike the two list presenter factories, the Apollo client comes first
 * here and no mapper is involved, so argument positions differ between these factories.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QmailModule_QmailCreatePresenterFactory
    implements Factory<QmailCreateContract.Presenter> {
  private final QmailModule module;

  /**
   * Stored unresolved; the client is requested from this provider only when get() runs, and again
   * on every later get().
   */
  private final Provider<ICustomApolloClient> customApolloClientProvider;

  private final Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider;

  private final Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider;

  private final Provider<GqlHelper> gqlHelperProvider;

  private final Provider<GeneralErrorsResolution> errorResolutionProvider;

  /**
   * The argument order here is the one create() and the static method repeat. The type arguments
   * are all distinct, so a misplaced provider is a compile error.
   */
  public QmailModule_QmailCreatePresenterFactory(QmailModule module,
      Provider<ICustomApolloClient> customApolloClientProvider,
      Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider,
      Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider,
      Provider<GqlHelper> gqlHelperProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    this.module = module;
    this.customApolloClientProvider = customApolloClientProvider;
    this.apolloQmailMutationsRepoProvider = apolloQmailMutationsRepoProvider;
    this.apolloQmailQueriesRepoProvider = apolloQmailQueriesRepoProvider;
    this.gqlHelperProvider = gqlHelperProvider;
    this.errorResolutionProvider = errorResolutionProvider;
  }

  @Override
  public QmailCreateContract.Presenter get() {
    // Providers are called left to right, so the Apollo client is obtained before the
    // repositories. An exception from any provider means the module is never invoked.
    return qmailCreatePresenter(module, customApolloClientProvider.get(), apolloQmailMutationsRepoProvider.get(), apolloQmailQueriesRepoProvider.get(), gqlHelperProvider.get(), errorResolutionProvider.get());
  }

  public static QmailModule_QmailCreatePresenterFactory create(QmailModule module,
      Provider<ICustomApolloClient> customApolloClientProvider,
      Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider,
      Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider,
      Provider<GqlHelper> gqlHelperProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    return new QmailModule_QmailCreatePresenterFactory(module, customApolloClientProvider, apolloQmailMutationsRepoProvider, apolloQmailQueriesRepoProvider, gqlHelperProvider, errorResolutionProvider);
  }

  /**
   * Static path for callers holding the values already. It adds only the null check on the
   * module's result and does no checking of its inputs.
   */
  public static QmailCreateContract.Presenter qmailCreatePresenter(QmailModule instance,
      ICustomApolloClient customApolloClient,
      ApolloQmailMutationsRepo apolloQmailMutationsRepo,
      ApolloQmailQueriesRepo apolloQmailQueriesRepo, GqlHelper gqlHelper,
      GeneralErrorsResolution errorsResolution) {
    return Preconditions.checkNotNull(instance.qmailCreatePresenter(customApolloClient, apolloQmailMutationsRepo, apolloQmailQueriesRepo, gqlHelper, errorsResolution), "Cannot return null from a non-@Nullable @Provides method");
  }
}
