/*
 * Supplies RxBus to Dagger from GeneralApplicationModule's provideRxBus method; get and the static
 * proxy share a single null-checked call into the module.
 */
package com.velmeren.shared.app.di.modules;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_ProvideRxBusFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return provideRxBus(module);
  }

  public static GeneralApplicationModule_ProvideRxBusFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_ProvideRxBusFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#provideRxBus()}.
   */
  public static RxBus provideRxBus(GeneralApplicationModule instance) {
    // Returns the module's RxBus as is and throws NullPointerException with the shown message if
    // it is null; no bus is held here.
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
