package com.velmeren.shared.app.network;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientFactory_MembersInjector implements MembersInjector<ClientFactory> {
  private final Provider<ClearableCookieJar> mClearableCookieJarProvider;

  public ClientFactory_MembersInjector(Provider<ClearableCookieJar> mClearableCookieJarProvider) {
    this.mClearableCookieJarProvider = mClearableCookieJarProvider;
  }

  public static MembersInjector<ClientFactory> create(Provider<ClearableCookieJar> mClearableCookieJarProvider) {
    return new ClientFactory_MembersInjector(mClearableCookieJarProvider);
  }

  @Override
  public void injectMembers(ClientFactory instance) {
    injectMClearableCookieJar(instance, mClearableCookieJarProvider.get());
  }

  public static void injectMClearableCookieJar(ClientFactory instance, ClearableCookieJar mClearableCookieJar) {
    instance.mClearableCookieJar = mClearableCookieJar;
  }
}
