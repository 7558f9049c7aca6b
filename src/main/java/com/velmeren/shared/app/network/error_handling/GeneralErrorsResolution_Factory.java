/*
 * Hands out GeneralErrorsResolution objects for injection. One shared factory object is created
 * lazily through its holder class. Its get builds a new resolution each time, since the
 * resolution's constructor takes no arguments.
 */
package com.velmeren.shared.app.network.error_handling;

import dagger.internal.Factory;

public final class GeneralErrorsResolution_Factory implements Factory<GeneralErrorsResolution> {
  @Override
  public GeneralErrorsResolution get() {
    return newInstance();
  }

  public static GeneralErrorsResolution_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeneralErrorsResolution newInstance() {
    return new GeneralErrorsResolution();
  }

  private static final class InstanceHolder {
    private static final GeneralErrorsResolution_Factory INSTANCE = new GeneralErrorsResolution_Factory();
  }
}
