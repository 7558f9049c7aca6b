/*
 * Fills a GeneralBaseExpertCallFragment with five dependencies: an Appboy instance, the
 * expert-call and phone-number-menu presenters, the API repository and the local user. The Appboy
 * value goes through GeneralBaseFragment_MembersInjector's setter, so this injector also covers
 * that field. The other four are set through this class's static setters. create and the
 * constructor only store the providers, and nothing is fetched until injectMembers runs.
 */
package com.velmeren.shared.app.base;

import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.presenters.BaseExpertCallPresenter;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralBaseExpertCallFragment_MembersInjector implements MembersInjector<GeneralBaseExpertCallFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider;

  private final Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<ILocalUser> localUserProvider;

  public GeneralBaseExpertCallFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<ILocalUser> localUserProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mBaseExpertCallPresenterProvider = mBaseExpertCallPresenterProvider;
    this.mPhoneNumberMenuPresenterProvider = mPhoneNumberMenuPresenterProvider;
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.localUserProvider = localUserProvider;
  }

  public static MembersInjector<GeneralBaseExpertCallFragment> create(
      Provider<Appboy> appBoyProvider,
      Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<ILocalUser> localUserProvider) {
    return new GeneralBaseExpertCallFragment_MembersInjector(appBoyProvider, mBaseExpertCallPresenterProvider, mPhoneNumberMenuPresenterProvider, mVelmerenApiRepoProvider, localUserProvider);
  }

  /**
   * Each call reads every provider once, in this order, and overwrites the fields. If a provider
   * throws, the fields after it keep their previous values.
   */
  @Override
  public void injectMembers(GeneralBaseExpertCallFragment instance) {
    // This uses GeneralBaseFragment_MembersInjector's setter, not a local one, because the appBoy
    // field is set through that injector.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMBaseExpertCallPresenter(instance, mBaseExpertCallPresenterProvider.get());
    injectMPhoneNumberMenuPresenter(instance, mPhoneNumberMenuPresenterProvider.get());
    injectMVelmerenApiRepo(instance, mVelmerenApiRepoProvider.get());
    injectLocalUser(instance, localUserProvider.get());
  }

  public static void injectMBaseExpertCallPresenter(GeneralBaseExpertCallFragment instance,
      BaseExpertCallPresenter mBaseExpertCallPresenter) {
    instance.mBaseExpertCallPresenter = mBaseExpertCallPresenter;
  }

  public static void injectMPhoneNumberMenuPresenter(GeneralBaseExpertCallFragment instance,
      PhoneNumberMenuPresenter mPhoneNumberMenuPresenter) {
    instance.mPhoneNumberMenuPresenter = mPhoneNumberMenuPresenter;
  }

  public static void injectMVelmerenApiRepo(GeneralBaseExpertCallFragment instance,
      VelmerenApiRepo mVelmerenApiRepo) {
    instance.mVelmerenApiRepo = mVelmerenApiRepo;
  }

  /**
   * Sets the fragment's own localUser field, which is separate from the localUser that
   * GeneralBaseActivity_MembersInjector sets on an activity.
   */
  public static void injectLocalUser(GeneralBaseExpertCallFragment instance, ILocalUser localUser) {
    instance.localUser = localUser;
  }
}
