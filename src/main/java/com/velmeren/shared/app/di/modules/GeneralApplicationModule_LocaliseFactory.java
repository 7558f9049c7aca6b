/*
 * Provides a Localise object to Dagger by delegating every get to GeneralApplicationModule's
 * localise method through the static proxy.
 */
package com.velmeren.shared.app.di.modules;

import common.android.utils.localization.Localise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_LocaliseFactory implements Factory<Localise> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_LocaliseFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public Localise get() {
    return localise(module);
  }

  public static GeneralApplicationModule_LocaliseFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_LocaliseFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#localise()}.
   */
  public static Localise localise(GeneralApplicationModule instance) {
    // A null from localise is refused with NullPointerException and the shown message; otherwise
    // the module's return value passes straight through.
    return Preconditions.checkNotNull(instance.localise(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
