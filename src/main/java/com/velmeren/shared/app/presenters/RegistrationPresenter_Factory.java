/*
 * Dagger Factory that builds RegistrationPresenter instances from a repository provider and a use
 * case provider.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  public RegistrationPresenter_Factory(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Each call pulls a value from both providers and returns a new presenter, so nothing is
    // cached here.
    return newInstance(velmerenApiRepoProvider.get(), expertDetailsUseCaseProvider.get());
  }

  /**
   * Wraps the two providers without resolving them; they are resolved only when get runs.
   */
  public static RegistrationPresenter_Factory create(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider) {
    return new RegistrationPresenter_Factory(velmerenApiRepoProvider, expertDetailsUseCaseProvider);
  }

  /**
   * Builds a presenter straight from resolved values without touching the providers; get delegates
   * here.
   */
  public static RegistrationPresenter newInstance(
      VelmerenApiRepo velmerenApiRepo, ExpertDetailsUseCase expertDetailsUseCase) {
    return new RegistrationPresenter(velmerenApiRepo, expertDetailsUseCase);
  }
}
