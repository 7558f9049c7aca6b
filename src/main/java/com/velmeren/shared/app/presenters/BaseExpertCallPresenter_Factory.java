/*
 * Dagger factory that builds a BaseExpertCallPresenter from two providers. get reads both
 * providers on every call and returns a new presenter each time, create only wraps the providers,
 * and newInstance calls the constructor directly for callers that already hold the dependencies.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertDetailsUseCase;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseExpertCallPresenter_Factory implements Factory<BaseExpertCallPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider;

  public BaseExpertCallPresenter_Factory(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.expertDetailsUseCaseProvider = expertDetailsUseCaseProvider;
  }

  @Override
  public BaseExpertCallPresenter get() {
    // Providers are read here and not in the constructor, so each presenter gets whatever the
    // providers supply when it is built.
    return newInstance(velmerenApiRepoProvider.get(), expertDetailsUseCaseProvider.get());
  }

  public static BaseExpertCallPresenter_Factory create(
      Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<ExpertDetailsUseCase> expertDetailsUseCaseProvider) {
    return new BaseExpertCallPresenter_Factory(velmerenApiRepoProvider, expertDetailsUseCaseProvider);
  }

  public static BaseExpertCallPresenter newInstance(
      VelmerenApiRepo velmerenApiRepo, ExpertDetailsUseCase expertDetailsUseCase) {
    return new BaseExpertCallPresenter(velmerenApiRepo, expertDetailsUseCase);
  }
}
