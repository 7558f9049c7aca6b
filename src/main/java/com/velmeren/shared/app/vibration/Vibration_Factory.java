/*
 * Builds Vibration instances for dependency injection. Each get call takes a Context from the
 * stored provider and creates a new Vibration with it. create wraps a provider, and newInstance
 * builds directly from a given Context.
 */
package com.velmeren.shared.app.vibration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Vibration_Factory implements Factory<Vibration> {
  private final Provider<Context> contextProvider;

  public Vibration_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibration get() {
    return newInstance(contextProvider.get());
  }

  public static Vibration_Factory create(Provider<Context> contextProvider) {
    return new Vibration_Factory(contextProvider);
  }

  public static Vibration newInstance(Context context) {
    return new Vibration(context);
  }
}
