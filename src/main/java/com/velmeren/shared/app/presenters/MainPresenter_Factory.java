/*
 * Supplies MainPresenter instances to Dagger. get() resolves four providers in constructor order
 * and hands them to newInstance, which calls the constructor. MainPresenter needs no member
 * injection, so the object is complete once constructed. create wraps the providers without
 * resolving any of them.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.domain.ExpertListingsUseCase;
import com.velmeren.shared.app.domain.FacePositionUseCase;
import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  private final Provider<FacePositionUseCase> facePositionUseCaseProvider;

  private final Provider<ExpertListingsUseCase> expertListingsUseCaseProvider;

  private final Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  public MainPresenter_Factory(Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<FacePositionUseCase> facePositionUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
    this.facePositionUseCaseProvider = facePositionUseCaseProvider;
    this.expertListingsUseCaseProvider = expertListingsUseCaseProvider;
    this.favoritesActionUseCaseProvider = favoritesActionUseCaseProvider;
  }

  @Override
  public MainPresenter get() {
    // The arguments must keep this order: repository, face-position use case, expert-listings use
    // case, favorites-action use case. Two providers hold different types, so the compiler catches
    // any swap of those.
    return newInstance(velmerenApiRepoProvider.get(), facePositionUseCaseProvider.get(), expertListingsUseCaseProvider.get(), favoritesActionUseCaseProvider.get());
  }

  public static MainPresenter_Factory create(Provider<VelmerenApiRepo> velmerenApiRepoProvider,
      Provider<FacePositionUseCase> facePositionUseCaseProvider,
      Provider<ExpertListingsUseCase> expertListingsUseCaseProvider,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider) {
    return new MainPresenter_Factory(velmerenApiRepoProvider, facePositionUseCaseProvider, expertListingsUseCaseProvider, favoritesActionUseCaseProvider);
  }

  /**
   * Callers outside Dagger can build a complete presenter here, because everything MainPresenter
   * needs goes through its constructor.
   */
  public static MainPresenter newInstance(VelmerenApiRepo velmerenApiRepo,
      FacePositionUseCase facePositionUseCase, ExpertListingsUseCase eluc,
      FavoritesActionUseCase fauc) {
    return new MainPresenter(velmerenApiRepo, facePositionUseCase, eluc, fauc);
  }
}
