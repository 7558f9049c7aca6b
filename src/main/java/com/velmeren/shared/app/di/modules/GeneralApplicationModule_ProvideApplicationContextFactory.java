/*
 * Hands out the VelmerenApplication object held by GeneralApplicationModule through Dagger's
 * Factory interface, forwarding get to the static provideApplicationContext proxy.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.VelmerenApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_ProvideApplicationContextFactory implements Factory<VelmerenApplication> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_ProvideApplicationContextFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public VelmerenApplication get() {
    // The method name says context, but the value handed out is typed VelmerenApplication; each call
    // asks the module again.
    return provideApplicationContext(module);
  }

  /**
   * Wraps the module without touching it; create is equivalent to the constructor.
   */
  public static GeneralApplicationModule_ProvideApplicationContextFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_ProvideApplicationContextFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#provideApplicationContext()}.
   */
  public static VelmerenApplication provideApplicationContext(GeneralApplicationModule instance) {
    // The returned VelmerenApplication is exactly what the module method gave, checked only for
    // null; a null throws NullPointerException with the shown message before any caller sees it.
    return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
