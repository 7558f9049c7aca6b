/*
 * Wraps NetworkModule.baseSchedulerProvider() as a Factory: get() passes the stored module to the
 * static helper, which calls it and returns the result after a null check.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.rx_java_schedulers.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_BaseSchedulerProviderFactory implements Factory<BaseSchedulerProvider> {
  private final NetworkModule module;

  public NetworkModule_BaseSchedulerProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public BaseSchedulerProvider get() {
    return baseSchedulerProvider(module);
  }

  public static NetworkModule_BaseSchedulerProviderFactory create(NetworkModule module) {
    return new NetworkModule_BaseSchedulerProviderFactory(module);
  }

  public static BaseSchedulerProvider baseSchedulerProvider(NetworkModule instance) {
    BaseSchedulerProvider provider = instance.baseSchedulerProvider();
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never hands out null.
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
}
