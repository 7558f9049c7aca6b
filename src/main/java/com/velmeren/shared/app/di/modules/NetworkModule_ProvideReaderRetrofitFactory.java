/*
 * Supplies the reader Retrofit by resolving a ClearableCookieJar and passing it to
 * NetworkModule.provideReaderRetrofit on each get(). A null result from the module is turned into
 * a NullPointerException.
 */
package com.velmeren.shared.app.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideReaderRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  public NetworkModule_ProvideReaderRetrofitFactory(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public Retrofit get() {
    // The jar is resolved on every call and the module method runs again each time, because this
    // factory keeps no instance.
    return provideReaderRetrofit(module, cookieJarProvider.get());
  }

  public static NetworkModule_ProvideReaderRetrofitFactory create(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideReaderRetrofitFactory(module, cookieJarProvider);
  }

  public static Retrofit provideReaderRetrofit(NetworkModule instance, ClearableCookieJar cookieJar) {
    return Preconditions.checkNotNull(instance.provideReaderRetrofit(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
