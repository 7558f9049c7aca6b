/*
 * Provides an Appboy instance to Dagger by calling GeneralApplicationModule's appboy method with a
 * Context drawn from the injected Provider, rejecting a null result with NullPointerException.
 */
package com.velmeren.shared.app.di.modules;

import android.content.Context;

import com.appboy.Appboy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralApplicationModule_AppboyFactory implements Factory<Appboy> {
  private final GeneralApplicationModule module;

  /**
   * Kept as a Provider rather than a Context so that the Context is looked up only when get runs,
   * once per call.
   */
  private final Provider<Context> contextProvider;

  public GeneralApplicationModule_AppboyFactory(GeneralApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Appboy get() {
    return appboy(module, contextProvider.get());
  }

  public static GeneralApplicationModule_AppboyFactory create(GeneralApplicationModule module, Provider<Context> contextProvider) {
    return new GeneralApplicationModule_AppboyFactory(module, contextProvider);
  }

  /**
   * Proxies {@link GeneralApplicationModule#appboy(Context)}.
   */
  public static Appboy appboy(GeneralApplicationModule instance, Context context) {
    // Also callable directly with an explicit Context, bypassing the Provider; the null check
    // still applies.
    return Preconditions.checkNotNull(instance.appboy(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
