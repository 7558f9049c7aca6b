/*
 * Supplies the chat Rx2 Retrofit by resolving a ClearableCookieJar and passing it to
 * NetworkModule.provideChatRetrofitRX2 on every get(), rejecting a null result.
 */
package com.velmeren.shared.app.di.modules;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideChatRetrofitRX2Factory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<ClearableCookieJar> cookieJarProvider;

  public NetworkModule_ProvideChatRetrofitRX2Factory(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public Retrofit get() {
    // The cookie jar is fetched from its provider on each call, so whether calls share one jar
    // depends on how that provider is bound.
    return provideChatRetrofitRX2(module, cookieJarProvider.get());
  }

  public static NetworkModule_ProvideChatRetrofitRX2Factory create(NetworkModule module,
      Provider<ClearableCookieJar> cookieJarProvider) {
    return new NetworkModule_ProvideChatRetrofitRX2Factory(module, cookieJarProvider);
  }

  public static Retrofit provideChatRetrofitRX2(NetworkModule instance, ClearableCookieJar cookieJar) {
    return Preconditions.checkNotNull(instance.provideChatRetrofitRX2(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
