/*
 * Supplies PhraseAppRestService by handing a Retrofit instance to NetworkModule. Retrofit is
 * resolved on every get() and the module is asked again each time, so no service is kept here.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.networking.PhraseAppRestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesPhraseAppRestServiceFactory
    implements Factory<PhraseAppRestService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesPhraseAppRestServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhraseAppRestService get() {
    // Retrofit is fetched here, at call time, and not in the constructor, which only stores the
    // provider, so building the factory does not touch Retrofit.
    return providesPhraseAppRestService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesPhraseAppRestServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesPhraseAppRestServiceFactory(module, retrofitProvider);
  }

  public static PhraseAppRestService providesPhraseAppRestService(NetworkModule instance,
      Retrofit retrofit) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesPhraseAppRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
