/*
 * Supplies MagazineViewModel by giving PresentersModule.magazineViewModel the ApplicationComponent
 * itself, resolved through a provider on each get().
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.ui.magazine.MagazineViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_MagazineViewModelFactory implements Factory<MagazineViewModel> {
  private final PresentersModule module;

  /**
   * Yields the component object rather than individual bindings, so the module receives the whole
   * component.
   */
  private final Provider<ApplicationComponent> componentProvider;

  public PresentersModule_MagazineViewModelFactory(PresentersModule module,
      Provider<ApplicationComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public MagazineViewModel get() {
    // The component is looked up on each call; the factory holds no view model between calls.
    return magazineViewModel(module, componentProvider.get());
  }

  public static PresentersModule_MagazineViewModelFactory create(PresentersModule module,
      Provider<ApplicationComponent> componentProvider) {
    return new PresentersModule_MagazineViewModelFactory(module, componentProvider);
  }

  public static MagazineViewModel magazineViewModel(PresentersModule instance,
      ApplicationComponent component) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.magazineViewModel(component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
