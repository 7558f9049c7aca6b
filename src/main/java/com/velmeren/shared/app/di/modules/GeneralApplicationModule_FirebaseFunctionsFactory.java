/*
 * Delivers a FirebaseFunctions object to Dagger from GeneralApplicationModule's firebaseFunctions
 * method, which takes no dependencies, so the factory stores nothing but the module.
 */
package com.velmeren.shared.app.di.modules;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_FirebaseFunctionsFactory
    implements Factory<FirebaseFunctions> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_FirebaseFunctionsFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFunctions get() {
    return firebaseFunctions(module);
  }

  public static GeneralApplicationModule_FirebaseFunctionsFactory create(
      GeneralApplicationModule module) {
    return new GeneralApplicationModule_FirebaseFunctionsFactory(module);
  }

  /** Proxies {@link GeneralApplicationModule#firebaseFunctions()}. */
  public static FirebaseFunctions firebaseFunctions(GeneralApplicationModule instance) {
    // Each call reaches the module anew; whether the same FirebaseFunctions comes back depends on
    // that method, and a null return throws NullPointerException here.
    return Preconditions.checkNotNull(
        instance.firebaseFunctions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
