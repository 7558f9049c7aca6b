/*
 * Dagger Factory that builds a PhoneNumberMenuPresenter from a Provider of the API repository.
 * Each call to get asks the provider for a repository and returns a new presenter. The static
 * create builds the factory itself, and newInstance builds a presenter without any factory
 * instance.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumberMenuPresenter_Factory implements Factory<PhoneNumberMenuPresenter> {
  private final Provider<VelmerenApiRepo> velmerenApiRepoProvider;

  public PhoneNumberMenuPresenter_Factory(Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    this.velmerenApiRepoProvider = velmerenApiRepoProvider;
  }

  @Override
  public PhoneNumberMenuPresenter get() {
    return newInstance(velmerenApiRepoProvider.get());
  }

  public static PhoneNumberMenuPresenter_Factory create(Provider<VelmerenApiRepo> velmerenApiRepoProvider) {
    return new PhoneNumberMenuPresenter_Factory(velmerenApiRepoProvider);
  }

  public static PhoneNumberMenuPresenter newInstance(VelmerenApiRepo velmerenApiRepo) {
    return new PhoneNumberMenuPresenter(velmerenApiRepo);
  }
}
