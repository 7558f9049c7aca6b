/*
 * Injects the three dependencies GeneralBaseActivity declares: a MagazineCenterFragment, the local
 * user and an RxBus. injectMembers reads one value from each provider and writes it through the
 * matching static setter. Those setters are public and static, so MainActivity_MembersInjector and
 * GeneralBaseActivity_Factory fill the same fields without holding an instance of this class.
 */
package com.velmeren.shared.app.base;

import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralBaseActivity_MembersInjector implements MembersInjector<GeneralBaseActivity> {
  private final Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<RxBus> mEventBusProvider;

  public GeneralBaseActivity_MembersInjector(Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider,
      Provider<ILocalUser> localUserProvider, Provider<RxBus> mEventBusProvider) {
    this.mMagazineCenterFragmentProvider = mMagazineCenterFragmentProvider;
    this.localUserProvider = localUserProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<GeneralBaseActivity> create(
      Provider<MagazineCenterFragment> mMagazineCenterFragmentProvider,
      Provider<ILocalUser> localUserProvider, Provider<RxBus> mEventBusProvider) {
    return new GeneralBaseActivity_MembersInjector(mMagazineCenterFragmentProvider, localUserProvider, mEventBusProvider);
  }

  /**
   * These are plain field writes in a fixed order with no null checks, so a provider returning
   * null leaves that field null.
   */
  @Override
  public void injectMembers(GeneralBaseActivity instance) {
    injectMMagazineCenterFragment(instance, mMagazineCenterFragmentProvider.get());
    injectLocalUser(instance, localUserProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Writes the field directly and replaces any value already there.
   */
  public static void injectMMagazineCenterFragment(GeneralBaseActivity instance,
      MagazineCenterFragment mMagazineCenterFragment) {
    instance.mMagazineCenterFragment = mMagazineCenterFragment;
  }

  public static void injectLocalUser(GeneralBaseActivity instance, ILocalUser localUser) {
    instance.localUser = localUser;
  }

  public static void injectMEventBus(GeneralBaseActivity instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
