/*
 * Turns GeneralApplicationModule's gson method into a Dagger Factory of Gson; get calls the static
 * gson proxy, which invokes the module and throws NullPointerException on null.
 */
package com.velmeren.shared.app.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_GsonFactory implements Factory<Gson> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_GsonFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return gson(module);
  }

  public static GeneralApplicationModule_GsonFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_GsonFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#gson()}.
   */
  public static Gson gson(GeneralApplicationModule instance) {
    // Holds no Gson between calls, so any sharing of one instance rests with the module method.
    return Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
