package com.velmeren.shared.app.ui.myBelrozo.activityOfUser;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOfUserViewPagerFragment_MembersInjector implements MembersInjector<ActivityOfUserViewPagerFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ActivityOfUserViewModel> activityViewModelProvider;

  public ActivityOfUserViewPagerFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ActivityOfUserViewModel> activityViewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  public static MembersInjector<ActivityOfUserViewPagerFragment> create(Provider<Appboy> appBoyProvider,
      Provider<ActivityOfUserViewModel> activityViewModelProvider) {
    return new ActivityOfUserViewPagerFragment_MembersInjector(appBoyProvider,
        activityViewModelProvider);
  }

  @Override
  public void injectMembers(ActivityOfUserViewPagerFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectActivityViewModel(instance, activityViewModelProvider.get());
  }

  public static void injectActivityViewModel(ActivityOfUserViewPagerFragment instance,
      ActivityOfUserViewModel activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }
}
