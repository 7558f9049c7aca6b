/*
 * Provides a java.util.concurrent ScheduledExecutorService to Dagger by delegating to
 * GeneralApplicationModule's scheduledExecutorService method through the static proxy.
 */
package com.velmeren.shared.app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class GeneralApplicationModule_ScheduledExecutorServiceFactory implements Factory<ScheduledExecutorService> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_ScheduledExecutorServiceFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    // Each get calls the module again; only the module method decides whether callers share one
    // executor.
    return scheduledExecutorService(module);
  }

  public static GeneralApplicationModule_ScheduledExecutorServiceFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_ScheduledExecutorServiceFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#scheduledExecutorService()}.
   */
  public static ScheduledExecutorService scheduledExecutorService(GeneralApplicationModule instance) {
    // A null executor is refused with NullPointerException and the shown message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.scheduledExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
