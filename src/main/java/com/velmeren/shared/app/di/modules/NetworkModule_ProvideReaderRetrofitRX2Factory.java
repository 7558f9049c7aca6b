/*
 * Supplies the reader Rx2 Retrofit by handing a resolved ClearableCookieJar to
 * NetworkModule.provideReaderRetrofitRX2. It is a separate Retrofit binding from the plain reader
 * one, though both take a cookie jar.
 */
package com.velmeren.shared.app.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideReaderRetrofitRX2Factory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  public NetworkModule_ProvideReaderRetrofitRX2Factory(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public Retrofit get() {
    // Each call resolves the jar and invokes the module again. The static helper below can be used
    // directly when a jar is already at hand.
    return provideReaderRetrofitRX2(module, cookieJarProvider.get());
  }

  public static NetworkModule_ProvideReaderRetrofitRX2Factory create(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideReaderRetrofitRX2Factory(module, cookieJarProvider);
  }

  public static Retrofit provideReaderRetrofitRX2(NetworkModule instance,
      ClearableCookieJar cookieJar) {
    return Preconditions.checkNotNull(instance.provideReaderRetrofitRX2(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
