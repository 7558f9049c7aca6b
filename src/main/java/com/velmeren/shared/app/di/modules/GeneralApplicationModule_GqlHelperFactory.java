/*
 * Supplies GqlHelper to Dagger from GeneralApplicationModule's gqlHelper method, forwarding each
 * get to the static proxy below.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.gql.GqlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralApplicationModule_GqlHelperFactory implements Factory<GqlHelper> {
  private final GeneralApplicationModule module;

  public GeneralApplicationModule_GqlHelperFactory(GeneralApplicationModule module) {
    this.module = module;
  }

  @Override
  public GqlHelper get() {
    return gqlHelper(module);
  }

  public static GeneralApplicationModule_GqlHelperFactory create(GeneralApplicationModule module) {
    return new GeneralApplicationModule_GqlHelperFactory(module);
  }

  /**
   * Proxies {@link GeneralApplicationModule#gqlHelper()}.
   */
  public static GqlHelper gqlHelper(GeneralApplicationModule instance) {
    // The module method is called every time, with no caching here, and a null return is converted
    // into a NullPointerException carrying the shown message.
    return Preconditions.checkNotNull(instance.gqlHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
