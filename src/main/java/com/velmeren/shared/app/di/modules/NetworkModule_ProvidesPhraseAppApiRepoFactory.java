/*
 * Supplies PhraseAppApiRepo by resolving a PhraseAppRestService and passing it to the module's
 * provides method. Each get() resolves the service and calls the module again, so this class
 * shares nothing between calls.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.PhraseAppApiRepo;
import com.velmeren.shared.app.networking.PhraseAppRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesPhraseAppApiRepoFactory
    implements Factory<PhraseAppApiRepo> {
  private final NetworkModule module;

  private final Provider<PhraseAppRestService> networkServiceProvider;

  public NetworkModule_ProvidesPhraseAppApiRepoFactory(NetworkModule module,
      Provider<PhraseAppRestService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public PhraseAppApiRepo get() {
    return providesPhraseAppApiRepo(module, networkServiceProvider.get());
  }

  public static NetworkModule_ProvidesPhraseAppApiRepoFactory create(NetworkModule module,
      Provider<PhraseAppRestService> networkServiceProvider) {
    return new NetworkModule_ProvidesPhraseAppApiRepoFactory(module, networkServiceProvider);
  }

  /**
   * Can be used on its own when the service is already in hand, and the result still passes the
   * same null check as get().
   */
  public static PhraseAppApiRepo providesPhraseAppApiRepo(NetworkModule instance,
      PhraseAppRestService networkService) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPhraseAppApiRepo(networkService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
