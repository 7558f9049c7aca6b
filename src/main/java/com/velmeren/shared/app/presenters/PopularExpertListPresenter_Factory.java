/*
 * Dagger Factory that builds a PopularExpertListPresenter from three Providers: the API
 * repository, the expert-listings use case and the expert-details use case. get takes one instance
 * from each provider at the moment it is called and returns a new presenter each time. The static
 * create wraps the three providers in a factory, and the static newInstance builds a presenter
 * directly from values the caller already has.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopularExpertListPresenter_Factory implements Factory<PopularExpertListPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  public PopularExpertListPresenter_Factory(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
  }

  @Override
  public PopularExpertListPresenter get() {
    // Arguments follow the constructor's order: repository, listings use case, details use case.
    // Because the three types differ, passing them in the wrong order would not compile.
    return newInstance(
        velmerenApiRepoProvider.get(),
        expertListingsUseCaseProvider.get(),
        expertDetailsUseCaseProvider.get());
  }

  /**
   * Takes the same three providers in the same order as the constructor, so it can be used in
   * place of new.
   */
  public static PopularExpertListPresenter_Factory create(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider) {
    return new PopularExpertListPresenter_Factory(
        velmerenApiRepoProvider, expertListingsUseCaseProvider, expertDetailsUseCaseProvider);
  }

  public static PopularExpertListPresenter newInstance(
      VelmerenApiRepo velmerenApiRepo,
      ExpertListingsUseCase expertListingsUseCase,
      ExpertDetailsUseCase expertDetailsUseCase) {
    return new PopularExpertListPresenter(
        velmerenApiRepo, expertListingsUseCase, expertDetailsUseCase);
  }
}
