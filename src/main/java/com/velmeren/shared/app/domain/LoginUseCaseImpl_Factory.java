package com.velmeren.shared.app.domain;

import com.velmeren.shared.app.networking.VelmerenAuthRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() asks the provider for an VelmerenAuthRepo and wraps it in a new LoginUseCaseImpl. This
 * class holds no instance itself.
 */
public final class LoginUseCaseImpl_Factory implements Factory<LoginUseCaseImpl> {
  private final Provider<VelmerenAuthRepo> authRepoProvider;

  public LoginUseCaseImpl_Factory(Provider<VelmerenAuthRepo> authRepoProvider) {
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public LoginUseCaseImpl get() {
    return newInstance(authRepoProvider.get());
  }

  public static LoginUseCaseImpl_Factory create(Provider<VelmerenAuthRepo> authRepoProvider) {
    return new LoginUseCaseImpl_Factory(authRepoProvider);
  }

  public static LoginUseCaseImpl newInstance(VelmerenAuthRepo authRepo) {
    return new LoginUseCaseImpl(authRepo);
  }
}
