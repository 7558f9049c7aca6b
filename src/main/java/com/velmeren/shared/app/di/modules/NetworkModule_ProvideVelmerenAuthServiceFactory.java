/*
 * Supplies VelmerenRestAuthService by resolving a ClearableCookieJar and giving it to
 * NetworkModule.provideVelmerenAuthService. Unlike the Retrofit factories beside it, this one
 * produces a service object rather than a Retrofit.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenRestAuthService;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideVelmerenAuthServiceFactory implements Factory<VelmerenRestAuthService> {
  private final NetworkModule module;
  private final Provider<ClearableCookieJar> cookieJarProvider;

  public NetworkModule_ProvideVelmerenAuthServiceFactory(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override 
  public VelmerenRestAuthService get() {
    // The cookie jar is resolved fresh on every call, so the module method runs once per get().
    return provideVelmerenAuthService(module, cookieJarProvider.get());
  }

  public static NetworkModule_ProvideVelmerenAuthServiceFactory create(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideVelmerenAuthServiceFactory(module, cookieJarProvider);
  }

  public static VelmerenRestAuthService provideVelmerenAuthService(NetworkModule instance,
      ClearableCookieJar cookieJar) {
    // The module must return a non-null service; a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideVelmerenAuthService(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
