/*
 * Supplies the concrete QmailListPresenter type to the Dagger graph. get() resolves six providers
 * (mutations repository, queries repository, GqlHelper, Apollo client, mapper and error
 * resolution) in that order. It hands them to the module's qmailListPresenter method, and a null
 * result raises a NullPointerException. The dependency list and its order match the factory for
 * the QmailListContract presenter interface, yet the two call different module methods, so
 * changing one module method does not change the other.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo;
import com.velmeren.shared.app.ui.qmail.list.QmailListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QmailModule_QmailListPresenterFactory implements Factory<QmailListPresenter> {
  /**
   * Module whose qmailListPresenter method performs the construction; the factory never builds a
   * presenter itself.
   */
  private final QmailModule module;

  /**
   * Kept as a provider so the repository is requested per get() call rather than once at factory
   * creation.
   */
  private final Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider;

  private final Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider;

  private final Provider<GqlHelper> gqlHelperProvider;

  private final Provider<ICustomApolloClient> customApolloClientProvider;

  private final Provider<QmailMapper> qmailMapperProvider;

  private final Provider<GeneralErrorsResolution> errorResolutionProvider;

  /**
   * Argument order matches create() and the static method. Each provider has its own type
   * argument, so a swap is caught at compile time.
   */
  public QmailModule_QmailListPresenterFactory(QmailModule module,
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
  public QmailListPresenter get() {
    // Providers are evaluated left to right, mutations repository first. If one throws, the later
    // providers and the module are not called.
    return qmailListPresenter(module, apolloQmailMutationsRepoProvider.get(), apolloQmailQueriesRepoProvider.get(), gqlHelperProvider.get(), customApolloClientProvider.get(), qmailMapperProvider.get(), errorResolutionProvider.get());
  }

  public static QmailModule_QmailListPresenterFactory create(QmailModule module,
      Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider,
      Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider,
      Provider<GqlHelper> gqlHelperProvider,
      Provider<ICustomApolloClient> customApolloClientProvider,
      Provider<QmailMapper> qmailMapperProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    return new QmailModule_QmailListPresenterFactory(module, apolloQmailMutationsRepoProvider, apolloQmailQueriesRepoProvider, gqlHelperProvider, customApolloClientProvider, qmailMapperProvider, errorResolutionProvider);
  }

  /**
   * Static route for callers that already hold the six values. Only the returned presenter is
   * null-checked.
   */
  public static QmailListPresenter qmailListPresenter(QmailModule instance,
      ApolloQmailMutationsRepo apolloQmailMutationsRepo,
      ApolloQmailQueriesRepo apolloQmailQueriesRepo, GqlHelper gqlHelper,
      ICustomApolloClient customApolloClient, QmailMapper qmailMapper,
      GeneralErrorsResolution errorsResolution) {
    return Preconditions.checkNotNull(instance.qmailListPresenter(apolloQmailMutationsRepo, apolloQmailQueriesRepo, gqlHelper, customApolloClient, qmailMapper, errorsResolution), "Cannot return null from a non-@Nullable @Provides method");
  }
}
