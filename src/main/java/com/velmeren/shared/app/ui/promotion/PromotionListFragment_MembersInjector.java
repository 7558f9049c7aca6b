package com.velmeren.shared.app.ui.promotion;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.PromotionListPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionListFragment_MembersInjector implements MembersInjector<PromotionListFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<PromotionListPresenter> mPromotionListPresenterProvider;

  public PromotionListFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<PromotionListPresenter> mPromotionListPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mPromotionListPresenterProvider = mPromotionListPresenterProvider;
  }

  public static MembersInjector<PromotionListFragment> create(Provider<Appboy> appBoyProvider,
      Provider<PromotionListPresenter> mPromotionListPresenterProvider) {
    return new PromotionListFragment_MembersInjector(appBoyProvider,
        mPromotionListPresenterProvider);
  }

  @Override
  public void injectMembers(PromotionListFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMPromotionListPresenter(instance, mPromotionListPresenterProvider.get());
  }

  public static void injectMPromotionListPresenter(PromotionListFragment instance,
      PromotionListPresenter mPromotionListPresenter) {
    instance.mPromotionListPresenter = mPromotionListPresenter;
  }
}
