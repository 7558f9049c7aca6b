/*
 * Assembles the presenter for the qmail details screen. The factory holds the module plus nine
 * dependency providers. Each get() asks every provider for a value, from the Apollo client through
 * to the error resolution, and hands the nine values to the module's qmailContractDetailsPresenter
 * method. The static qmailContractDetailsPresenter method does the same for callers that already
 * hold the values and rejects a null result. Nothing is kept between calls, so every get() gathers
 * fresh arguments and calls the module again.
 */
package com.velmeren.shared.app.ui.qmail;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailMutationsRepo;
import com.velmeren.shared.app.network.gql.qmail.ApolloQmailQueriesRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsContract;
import com.velmeren.shared.app.ui.qmail.detailed.attachment_opener.FileOpener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QmailModule_QmailContractDetailsPresenterFactory
    implements Factory<QmailDetailsContract.QmailDetailsPresenter> {
  /**
   * Module whose provides method does the actual construction; this factory only gathers the
   * arguments for it.
   */
  private final QmailModule module;

  /**
   * Providers are stored rather than resolved so that each dependency is fetched only when a
   * presenter is requested, not when the factory is built.
   */
  private final Provider<ICustomApolloClient> customApolloClientProvider;

  private final Provider<GqlHelper> gqlHelperProvider;

  private final Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider;

  private final Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider;

  private final Provider<QmailMapper> qmailMapperProvider;

  private final Provider<FileOpener> fileOpenerProvider;

  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertDetailsUseCase> detailsUseCaseProvider;

  private final Provider<GeneralErrorsResolution> errorResolutionProvider;

  /**
   * Parameter order must match create() and the static method. Every provider has a distinct type
   * argument, so swapping two of them fails to compile instead of wiring the wrong dependency.
   */
  public QmailModule_QmailContractDetailsPresenterFactory(QmailModule module,
      Provider<ICustomApolloClient> customApolloClientProvider, Provider<GqlHelper> gqlHelperProvider,
      Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider,
      Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider,
      Provider<QmailMapper> qmailMapperProvider, Provider<FileOpener> fileOpenerProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> detailsUseCaseProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    this.module = module;
    this.customApolloClientProvider = customApolloClientProvider;
    this.gqlHelperProvider = gqlHelperProvider;
    this.apolloQmailMutationsRepoProvider = apolloQmailMutationsRepoProvider;
    this.apolloQmailQueriesRepoProvider = apolloQmailQueriesRepoProvider;
    this.qmailMapperProvider = qmailMapperProvider;
    this.fileOpenerProvider = fileOpenerProvider;
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.detailsUseCaseProvider = detailsUseCaseProvider;
    this.errorResolutionProvider = errorResolutionProvider;
  }

  @Override
  public QmailDetailsContract.QmailDetailsPresenter get() {
    // Java evaluates these provider calls left to right: the client provider is consulted first
    // and the error resolution provider last, and any provider that throws stops the call before
    // the module is reached.
    return qmailContractDetailsPresenter(module, customApolloClientProvider.get(), gqlHelperProvider.get(), apolloQmailMutationsRepoProvider.get(), apolloQmailQueriesRepoProvider.get(), qmailMapperProvider.get(), fileOpenerProvider.get(), velmerenApiRepoProvider.get(), detailsUseCaseProvider.get(), errorResolutionProvider.get());
  }

  /**
   * Equivalent to the constructor and takes the same arguments in the same order.
   */
  public static QmailModule_QmailContractDetailsPresenterFactory create(QmailModule module,
      Provider<ICustomApolloClient> customApolloClientProvider, Provider<GqlHelper> gqlHelperProvider,
      Provider<ApolloQmailMutationsRepo> apolloQmailMutationsRepoProvider,
      Provider<ApolloQmailQueriesRepo> apolloQmailQueriesRepoProvider,
      Provider<QmailMapper> qmailMapperProvider, Provider<FileOpener> fileOpenerProvider,
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> detailsUseCaseProvider,
      Provider<GeneralErrorsResolution> errorResolutionProvider) {
    return new QmailModule_QmailContractDetailsPresenterFactory(module, customApolloClientProvider, gqlHelperProvider, apolloQmailMutationsRepoProvider, apolloQmailQueriesRepoProvider, qmailMapperProvider, fileOpenerProvider, velmerenApiRepoProvider, detailsUseCaseProvider, errorResolutionProvider);
  }

  /**
   * Checks only the module's return value. Null arguments pass through to the module unchecked,
   * and a null presenter becomes a NullPointerException with the message below.
   */
  public static QmailDetailsContract.QmailDetailsPresenter qmailContractDetailsPresenter(
      QmailModule instance, ICustomApolloClient customApolloClient, GqlHelper gqlHelper,
      ApolloQmailMutationsRepo apolloQmailMutationsRepo,
      ApolloQmailQueriesRepo apolloQmailQueriesRepo, QmailMapper qmailMapper,
      FileOpener fileOpener, VelmerenApiRepo velmerenApiRepo, ExpertDetailsUseCase detailsUseCase,
      GeneralErrorsResolution errorsResolution) {
    return Preconditions.checkNotNull(instance.qmailContractDetailsPresenter(customApolloClient, gqlHelper, apolloQmailMutationsRepo, apolloQmailQueriesRepo, qmailMapper, fileOpener, velmerenApiRepo, detailsUseCase, errorsResolution), "Cannot return null from a non-@Nullable @Provides method");
  }
}
