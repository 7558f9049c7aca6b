/*
 * Serves an ILoggerx to Dagger from GeneralApplicationModule's loggerx method, with get and the
 * static proxy sharing one null-checked path.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.logger.ILoggerx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_LoggerxFactory implements Factory<ILoggerx> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_LoggerxFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public ILoggerx get() {
    return loggerx(module);
  }

  public static GeneralApplicationModule_LoggerxFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_LoggerxFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#loggerx()}.
   */
  public static ILoggerx loggerx(GeneralApplicationModule instance) {
    // Returns the module's ILoggerx unchanged, or throws NullPointerException with the shown
    // message when loggerx returns null; nothing is remembered between calls.
    return Preconditions.checkNotNull(instance.loggerx(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
