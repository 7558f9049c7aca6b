/*
 * Supplies the ClearableCookieJar by calling NetworkModule, with no other dependencies. Each get()
 * asks the module again, and no jar is held here.
 */
package com.velmeren.shared.app.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesClearableCookieJarFactory
    implements Factory<ClearableCookieJar> {
  private final NetworkModule module;

  public NetworkModule_ProvidesClearableCookieJarFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ClearableCookieJar get() {
    return providesClearableCookieJar(module);
  }

  public static NetworkModule_ProvidesClearableCookieJarFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesClearableCookieJarFactory(module);
  }

  public static ClearableCookieJar providesClearableCookieJar(NetworkModule instance) {
    // A null jar from the module ends in a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providesClearableCookieJar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
