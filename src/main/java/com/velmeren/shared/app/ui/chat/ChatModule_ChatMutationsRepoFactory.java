/*
 * Supplies a ChatMutationsRepo that ChatModule builds from a GeneralErrorsResolution. get asks the
 * error-resolution provider for a value on each call, and the static helper throws a
 * NullPointerException if the module returns null.
 */
package com.velmeren.shared.app.ui.chat;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.chat.ChatMutationsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ChatMutationsRepoFactory implements Factory<ChatMutationsRepo> {
  private final ChatModule module;

  private final Provider<GeneralErrorsResolution> errorResProvider;

  public ChatModule_ChatMutationsRepoFactory(ChatModule module,
      Provider<GeneralErrorsResolution> errorResProvider) {
    this.module = module;
    this.errorResProvider = errorResProvider;
  }

  @Override
  public ChatMutationsRepo get() {
    return chatMutationsRepo(module, errorResProvider.get());
  }

  public static ChatModule_ChatMutationsRepoFactory create(ChatModule module,
      Provider<GeneralErrorsResolution> errorResProvider) {
    return new ChatModule_ChatMutationsRepoFactory(module, errorResProvider);
  }

  /**
   * Callable directly with an already-resolved error resolution, skipping the provider; instance
   * must be non-null.
   */
  public static ChatMutationsRepo chatMutationsRepo(ChatModule instance,
      GeneralErrorsResolution errorRes) {
    return Preconditions.checkNotNull(instance.chatMutationsRepo(errorRes), "Cannot return null from a non-@Nullable @Provides method");
  }
}
