/*
 * Supplies WidgetApiRepo by calling the no-argument NetworkModule.provideWidgetApiRepo on each
 * get() and rejecting a null result.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.appwidget.WidgetApiRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideWidgetApiRepoFactory implements Factory<WidgetApiRepo> {
  private final NetworkModule module;

  public NetworkModule_ProvideWidgetApiRepoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public WidgetApiRepo get() {
    return provideWidgetApiRepo(module);
  }

  public static NetworkModule_ProvideWidgetApiRepoFactory create(NetworkModule module) {
    return new NetworkModule_ProvideWidgetApiRepoFactory(module);
  }

  public static WidgetApiRepo provideWidgetApiRepo(NetworkModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideWidgetApiRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
