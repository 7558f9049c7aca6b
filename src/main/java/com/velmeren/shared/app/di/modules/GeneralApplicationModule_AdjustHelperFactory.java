/*
 * Exposes GeneralApplicationModule's adjustHelper result as an IAdjustHelper through Dagger's
 * Factory interface; get passes the module to the static proxy below, which fails with
 * NullPointerException on a null result.
 */
package com.velmeren.shared.app.di.modules;

import common.android.utils.analytics.IAdjustHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_AdjustHelperFactory
    implements Factory<IAdjustHelper> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_AdjustHelperFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public IAdjustHelper get() {
    return adjustHelper(module);
  }

  /**
   * Does no checking of its own; a null module shows up only when get first calls into it.
   */
  public static GeneralApplicationModule_AdjustHelperFactory create(
      GeneralApplicationModule module) {
    return new GeneralApplicationModule_AdjustHelperFactory(module);
  }

  /** Proxies {@link GeneralApplicationModule#adjustHelper()}. */
  public static IAdjustHelper adjustHelper(GeneralApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.adjustHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
