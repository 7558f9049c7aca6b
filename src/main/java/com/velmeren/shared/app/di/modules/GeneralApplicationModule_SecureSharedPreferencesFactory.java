/*
 * Builds SecureSharedPreferences for Dagger from GeneralApplicationModule, passing the module's
 * secureSharedPreferences method a Context taken from an injected Provider. get fetches the
 * Context, calls the static proxy, and throws NullPointerException if the module returns null.
 */
package com.velmeren.shared.app.di.modules;

import android.content.Context;

import com.velmeren.shared.app.model.SecureSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralApplicationModule_SecureSharedPreferencesFactory implements Factory<SecureSharedPreferences> {
  private final GeneralApplicationModule module;

  /**
   * Queried on each get, not at construction, so the Context is resolved only when preferences are
   * requested.
   */
  private final Provider<Context> contextProvider;

  public GeneralApplicationModule_SecureSharedPreferencesFactory(GeneralApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecureSharedPreferences get() {
    return secureSharedPreferences(module, contextProvider.get());
  }

  public static GeneralApplicationModule_SecureSharedPreferencesFactory create(GeneralApplicationModule module, Provider<Context> contextProvider) {
    return new GeneralApplicationModule_SecureSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Proxies {@link GeneralApplicationModule#secureSharedPreferences(Context)}.
   */
  public static SecureSharedPreferences secureSharedPreferences(GeneralApplicationModule instance, Context context) {
    // Callable with an explicit Context, skipping the Provider; the null check still applies.
    return Preconditions.checkNotNull(instance.secureSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
