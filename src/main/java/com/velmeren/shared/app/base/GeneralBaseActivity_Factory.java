/*
 * Builds a GeneralBaseActivity through a provider-style get. get constructs the activity with its
 * no-argument constructor, then fills the magazine fragment, local user and event bus. It uses the
 * static setters of GeneralBaseActivity_MembersInjector in the same order that injector uses.
 */
package com.velmeren.shared.app.base;

import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment;

import common.android.utils.events.RxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralBaseActivity_Factory implements Factory<GeneralBaseActivity> {
  private final Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<RxBus> mEventBusProvider;

  public GeneralBaseActivity_Factory(Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider,
      Provider<ILocalUser> localUserProvider, Provider<RxBus> mEventBusProvider) {
    this.mMagazineCenterFragmentProvider = mMagazineCenterFragmentProvider;
    this.localUserProvider = localUserProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  @Override
  public GeneralBaseActivity get() {
    // Each get returns a new activity, and each of the three providers is asked once per call.
    GeneralBaseActivity instance = newInstance();
    GeneralBaseActivity_MembersInjector.injectMMagazineCenterFragment(instance, mMagazineCenterFragmentProvider.get());
    GeneralBaseActivity_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    GeneralBaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    return instance;
  }

  public static GeneralBaseActivity_Factory create(
      Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider,
      Provider<ILocalUser> localUserProvider, Provider<RxBus> mEventBusProvider) {
    return new GeneralBaseActivity_Factory(mMagazineCenterFragmentProvider, localUserProvider, mEventBusProvider);
  }

  /**
   * Plain construction with no fields filled; a caller using this directly has to inject the
   * members itself.
   */
  public static GeneralBaseActivity newInstance() {
    return new GeneralBaseActivity();
  }
}
