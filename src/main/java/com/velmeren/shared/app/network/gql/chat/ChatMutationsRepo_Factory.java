/*
 * Builds ChatMutationsRepo instances from a single GeneralErrorsResolution provider, asking it for
 * a value on every get and passing that value to the constructor.
 */
package com.velmeren.shared.app.network.gql.chat;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMutationsRepo_Factory implements Factory<ChatMutationsRepo> {
  private final Provider<GeneralErrorsResolution> errorResProvider;

  public ChatMutationsRepo_Factory(Provider<GeneralErrorsResolution> errorResProvider) {
    this.errorResProvider = errorResProvider;
  }

  @Override
  public ChatMutationsRepo get() {
    // A new repo is made on each call, and no instance is cached here.
    return newInstance(errorResProvider.get());
  }

  public static ChatMutationsRepo_Factory create(
      Provider<GeneralErrorsResolution> errorResProvider) {
    return new ChatMutationsRepo_Factory(errorResProvider);
  }

  public static ChatMutationsRepo newInstance(GeneralErrorsResolution errorRes) {
    return new ChatMutationsRepo(errorRes);
  }
}
