/*
 * Makes GeneralApplicationModule's getContext result available to Dagger as a Factory of Context.
 */
package com.velmeren.shared.app.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_GetContextFactory implements Factory<Context> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_GetContextFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getContext(module);
  }

  public static GeneralApplicationModule_GetContextFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_GetContextFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#getContext()}.
   */
  public static Context getContext(GeneralApplicationModule instance) {
    // Throws NullPointerException with the shown message rather than hand a null Context to
    // whatever consumer reaches it through get; no Context is kept, so each call asks the module
    // again.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
