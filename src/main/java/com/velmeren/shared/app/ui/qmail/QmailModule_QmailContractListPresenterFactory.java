/*
 * Supplies the list screen presenter, typed by the QmailListContract interface, to the Dagger
 * graph. get() resolves six providers in order (mutations repository, queries repository,
 * GqlHelper, Apollo client, mapper and error resolution) and passes them to the module's
 * qmailContractListPresenter method, whose result must not be null. It takes the same six
 * dependencies in the same order as the factory for the concrete QmailListPresenter type, but it
 * calls a different module method.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo;
import com.velmeren.shared.app.ui.qmail.list.QmailListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QmailModule_QmailContractListPresenterFactory
    implements Factory<QmailListContract.QmailListPresenter> {
  private final QmailModule module;

  /**
   * Each provider is resolved once per get() call; the factory keeps no resolved values between
   * calls.
   */
  private final Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider;

  private final Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider;

  private final Provider<GqlHelper> gqlHelperProvider;

  private final Provider<ICustomApolloClient> customApolloClientProvider;

  private final Provider<QmailMapper> qmailMapperProvider;

  private final Provider<GeneralErrorsResolution> errorResolutionProvider;

  /**
   * The constructor only stores references and calls no provider, so building the factory never
   * triggers dependency creation.
   */
  public QmailModule_QmailContractListPresenterFactory(QmailModule module,
      Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider,
      Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider,
      Provider<GqlHelper> gqlHelperProvider,
      Provider<ICustomApolloClient> customApolloClientProvider,
      Provider<QmailMapper> qmailMapperProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    this.module = module;
    this.apolloQmailMutationsRepoProvider = apolloQmailMutationsRepoProvider;
    this.apolloQmailQueriesRepoProvider = apolloQmailQueriesRepoProvider;
    this.gqlHelperProvider = gqlHelperProvider;
    this.customApolloClientProvider = customApolloClientProvider;
    this.qmailMapperProvider = qmailMapperProvider;
    this.errorResolutionProvider = errorResolutionProvider;
  }

  @Override
  public QmailListContract.QmailListPresenter get() {
    // One get() means one module call. Whether repeated calls return the same presenter depends on
    // the module method, not on this factory.
    return qmailContractListPresenter(module, apolloQmailMutationsRepoProvider.get(), apolloQmailQueriesRepoProvider.get(), gqlHelperProvider.get(), customApolloClientProvider.get(), qmailMapperProvider.get(), errorResolutionProvider.get());
  }

  public static QmailModule_QmailContractListPresenterFactory create(QmailModule module,
      Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider,
      Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider,
      Provider<GqlHelper> gqlHelperProvider,
      Provider<ICustomApolloClient> customApolloClientProvider,
      Provider<QmailMapper> qmailMapperProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    return new QmailModule_QmailContractListPresenterFactory(module, apolloQmailMutationsRepoProvider, apolloQmailQueriesRepoProvider, gqlHelperProvider, customApolloClientProvider, qmailMapperProvider, errorResolutionProvider);
  }

  /**
   * Callers never receive null: a null from the module is rejected with a NullPointerException
   * carrying the message below.
   */
  public static QmailListContract.QmailListPresenter qmailContractListPresenter(QmailModule instance,
      ApolloQmailMutationsRepo apolloQmailMutationsRepo,
      ApolloQmailQueriesRepo apolloQmailQueriesRepo, GqlHelper gqlHelper,
      ICustomApolloClient customApolloClient, QmailMapper qmailMapper,
      GeneralErrorsResolution errorsResolution) {
    return Preconditions.checkNotNull(instance.qmailContractListPresenter(apolloQmailMutationsRepo, apolloQmailQueriesRepo, gqlHelper, customApolloClient, qmailMapper, errorsResolution), "Cannot return null from a non-@Nullable @Provides method");
  }
}
