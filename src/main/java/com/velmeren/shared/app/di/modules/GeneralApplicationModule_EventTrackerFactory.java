/*
 * Wraps GeneralApplicationModule's eventTracker method as a Dagger Factory of IEventTracker; get
 * forwards the stored module to the static proxy.
 */
package com.velmeren.shared.app.di.modules;

import common.android.utils.analytics.IEventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_EventTrackerFactory implements Factory<IEventTracker> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_EventTrackerFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public IEventTracker get() {
    return eventTracker(module);
  }

  public static GeneralApplicationModule_EventTrackerFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_EventTrackerFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#eventTracker()}.
   */
  public static IEventTracker eventTracker(GeneralApplicationModule instance) {
    // A null tracker is turned into a NullPointerException with the shown message, so get never
    // hands out null from this path.
    return Preconditions.checkNotNull(instance.eventTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
