/*
 * Supplies an IContextProvider from GeneralApplicationModule's provideIContext method to Dagger;
 * get forwards the stored module to the static proxy, which invokes that method.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.base.IContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_ProvideIContextFactory implements Factory<IContextProvider> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_ProvideIContextFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public IContextProvider get() {
    return provideIContext(module);
  }

  public static GeneralApplicationModule_ProvideIContextFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_ProvideIContextFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#provideIContext()}.
   */
  public static IContextProvider provideIContext(GeneralApplicationModule instance) {
    // Rejects a null IContextProvider with NullPointerException and the shown message; since
    // nothing is cached here, each call invokes provideIContext again.
    return Preconditions.checkNotNull(instance.provideIContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
