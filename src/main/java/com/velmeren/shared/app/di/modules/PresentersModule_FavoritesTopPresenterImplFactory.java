/*
 * Supplies the FavoritesTopPresenter declared in ContractFavoritesTop, obtained from
 * PresentersModule.favoritesTopPresenterImpl with a FavoritesActionUseCase resolved on each get().
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.FavoritesActionUseCase;
import com.velmeren.shared.app.ui.favorites.topWidget.ContractFavoritesTop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound key is the nested interface type, so injection sites ask for
 * ContractFavoritesTop.FavoritesTopPresenter, not a concrete class.
 */
public final class PresentersModule_FavoritesTopPresenterImplFactory implements Factory<ContractFavoritesTop.FavoritesTopPresenter> {
  private final PresentersModule module;

  private final Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider;

  public PresentersModule_FavoritesTopPresenterImplFactory(PresentersModule module,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider) {
    this.module = module;
    this.favoritesActionUseCaseProvider = favoritesActionUseCaseProvider;
  }

  @Override
  public ContractFavoritesTop.FavoritesTopPresenter get() {
    // One use case lookup per call; the factory keeps no presenter between calls.
    return favoritesTopPresenterImpl(module, favoritesActionUseCaseProvider.get());
  }

  public static PresentersModule_FavoritesTopPresenterImplFactory create(PresentersModule module,
      Provider<FavoritesActionUseCase> favoritesActionUseCaseProvider) {
    return new PresentersModule_FavoritesTopPresenterImplFactory(module, favoritesActionUseCaseProvider);
  }

  public static ContractFavoritesTop.FavoritesTopPresenter favoritesTopPresenterImpl(PresentersModule instance,
      FavoritesActionUseCase fauc) {
    // A null presenter from the module raises NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.favoritesTopPresenterImpl(fauc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
