package com.velmeren.shared.app.ui.myBelrozo.activityOfUser;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityOfUserListFragment_MembersInjector implements MembersInjector<ActivityOfUserListFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ActivityOfUserViewModel> activityViewModelProvider;

  public ActivityOfUserListFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ActivityOfUserViewModel> activityViewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.activityViewModelProvider = activityViewModelProvider;
  }

  public static MembersInjector<ActivityOfUserListFragment> create(Provider<Appboy> appBoyProvider,
      Provider<ActivityOfUserViewModel> activityViewModelProvider) {
    return new ActivityOfUserListFragment_MembersInjector(appBoyProvider,
        activityViewModelProvider);
  }

  @Override
  public void injectMembers(ActivityOfUserListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectActivityViewModel(instance, activityViewModelProvider.get());
  }

  public static void injectActivityViewModel(ActivityOfUserListFragment instance,
      ActivityOfUserViewModel activityViewModel) {
    instance.activityViewModel = activityViewModel;
  }
}
