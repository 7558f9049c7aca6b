/*
 * Exposes NetworkModule.localUser() as a Factory: get() calls the static helper, which returns the
 * module's ILocalUser after checking it is not null.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.model.ILocalUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_LocalUserFactory implements Factory<ILocalUser> {
  private final NetworkModule module;

  public NetworkModule_LocalUserFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ILocalUser get() {
    return localUser(module);
  }

  public static NetworkModule_LocalUserFactory create(NetworkModule module) {
    return new NetworkModule_LocalUserFactory(module);
  }

  public static ILocalUser localUser(NetworkModule instance) {
    // The module returns LocalUser.getInstance(), so whether get() yields the same object across
    // calls depends on that method.
    ILocalUser user = instance.localUser();
    Preconditions.checkNotNull(user, "Cannot return null from a non-@Nullable @Provides method");
    return user;
  }
}
