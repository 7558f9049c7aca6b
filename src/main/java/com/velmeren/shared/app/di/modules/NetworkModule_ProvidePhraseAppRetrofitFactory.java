package com.velmeren.shared.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Dagger factory for the PhraseApp Retrofit. It takes no cookie jar, unlike the Velmeren, chat and
 * reader ones.
 */
public final class NetworkModule_ProvidePhraseAppRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvidePhraseAppRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return providePhraseAppRetrofit(module);
  }

  public static NetworkModule_ProvidePhraseAppRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvidePhraseAppRetrofitFactory(module);
  }

  /**
   * A null result throws NullPointerException.
   */
  public static Retrofit providePhraseAppRetrofit(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.providePhraseAppRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
