/*
 * Fills the three injected fields of an ExpertListFilterFragment: the Appboy field of the general
 * base fragment, the filter presenter and the event bus. The fragment asks its component for
 * injection in onCreate. That runs before onViewCreated calls setView and loadFilters on the
 * presenter, so the presenter field is already set by then.
 */
package com.velmeren.shared.app.ui.expertListFilter;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ExpertListFilterPresenter;
import com.appboy.Appboy;
import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertListFilterFragment_MembersInjector implements MembersInjector<ExpertListFilterFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<ExpertListFilterPresenter> mExpertListFilterPresenterProvider;

  private final Provider<RxBus> mEventBusProvider;

  public ExpertListFilterFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<ExpertListFilterPresenter> mExpertListFilterPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mExpertListFilterPresenterProvider = mExpertListFilterPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ExpertListFilterFragment> create(Provider<Appboy> appBoyProvider,
      Provider<ExpertListFilterPresenter> mExpertListFilterPresenterProvider,
      Provider<RxBus> mEventBusProvider) {
    return new ExpertListFilterFragment_MembersInjector(appBoyProvider, mExpertListFilterPresenterProvider, mEventBusProvider);
  }

  @Override
  public void injectMembers(ExpertListFilterFragment instance) {
    // The base field goes through the base fragment's own injector; the two fields declared by the
    // filter fragment follow it.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMExpertListFilterPresenter(instance, mExpertListFilterPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Assigns straight to the package-visible field without a check, so a null presenter would
   * surface only in onViewCreated, where the fragment first calls it.
   */
  public static void injectMExpertListFilterPresenter(ExpertListFilterFragment instance, ExpertListFilterPresenter mExpertListFilterPresenter) {
    instance.mExpertListFilterPresenter = mExpertListFilterPresenter;
  }

  public static void injectMEventBus(ExpertListFilterFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
