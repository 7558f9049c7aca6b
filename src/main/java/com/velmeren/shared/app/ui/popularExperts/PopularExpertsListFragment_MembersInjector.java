package com.velmeren.shared.app.ui.popularExperts;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.PopularExpertListPresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopularExpertsListFragment_MembersInjector implements MembersInjector<PopularExpertsListFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PopularExpertListPresenter> mPopularExpertListPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public PopularExpertsListFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PopularExpertListPresenter> mPopularExpertListPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mPopularExpertListPresenterProvider = mPopularExpertListPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<PopularExpertsListFragment> create(Provider<Appboy> appBoyProvider,
      Provider<PopularExpertListPresenter> mPopularExpertListPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new PopularExpertsListFragment_MembersInjector(appBoyProvider,
        mPopularExpertListPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(PopularExpertsListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMPopularExpertListPresenter(instance, mPopularExpertListPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  public static void injectMPopularExpertListPresenter(PopularExpertsListFragment instance,
      PopularExpertListPresenter mPopularExpertListPresenter) {
    instance.mPopularExpertListPresenter = mPopularExpertListPresenter;
  }

  public static void injectMEventBus(PopularExpertsListFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
