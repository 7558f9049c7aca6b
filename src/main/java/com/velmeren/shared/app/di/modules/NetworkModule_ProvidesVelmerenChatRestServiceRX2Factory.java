/*
 * Builds the attachment RX2 REST service by resolving Retrofit and passing it to NetworkModule's
 * providesVelmerenChatRestServiceRX2 method. The result is returned only if it is non-null.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.VelmerenAttachmentRestServiceRX2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The type supplied here is VelmerenAttachmentRestServiceRX2. Each get() asks retrofitProvider and
 * the module again and keeps no result.
 */
public final class NetworkModule_ProvidesVelmerenChatRestServiceRX2Factory
    implements Factory<VelmerenAttachmentRestServiceRX2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesVelmerenChatRestServiceRX2Factory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VelmerenAttachmentRestServiceRX2 get() {
    // Retrofit is obtained only when get() runs, so constructing this factory does not require a
    // Retrofit instance.
    return providesVelmerenChatRestServiceRX2(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesVelmerenChatRestServiceRX2Factory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesVelmerenChatRestServiceRX2Factory(module, retrofitProvider);
  }

  /**
   * Takes a ready Retrofit, so it can be called without any Provider.
   */
  public static VelmerenAttachmentRestServiceRX2 providesVelmerenChatRestServiceRX2(NetworkModule instance,
      Retrofit retrofit) {
    // If the module hands back null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesVelmerenChatRestServiceRX2(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
