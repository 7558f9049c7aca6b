package com.velmeren.shared.app.ui.magazine;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment;
import com.appboy.Appboy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagazineCenterFragment_Factory implements Factory<MagazineCenterFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<MagazineViewModel> magazineViewModelProvider;

  private final Provider<QuoteOfTheDayFragment> quoteOfTheDayFragmentProvider;

  public MagazineCenterFragment_Factory(Provider<Appboy> appBoyProvider,
      Provider<MagazineViewModel> magazineViewModelProvider,
      Provider<QuoteOfTheDayFragment> quoteOfTheDayFragmentProvider) {
    this.appBoyProvider = appBoyProvider;
    this.magazineViewModelProvider = magazineViewModelProvider;
    this.quoteOfTheDayFragmentProvider = quoteOfTheDayFragmentProvider;
  }

  @Override
  public MagazineCenterFragment get() {
    MagazineCenterFragment instance = newInstance();
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    MagazineCenterFragment_MembersInjector.injectMagazineViewModel(instance, magazineViewModelProvider.get());
    MagazineCenterFragment_MembersInjector.injectQuoteOfTheDayFragment(instance, quoteOfTheDayFragmentProvider.get());
    return instance;
  }

  public static MagazineCenterFragment_Factory create(Provider<Appboy> appBoyProvider,
      Provider<MagazineViewModel> magazineViewModelProvider,
      Provider<QuoteOfTheDayFragment> quoteOfTheDayFragmentProvider) {
    return new MagazineCenterFragment_Factory(appBoyProvider, magazineViewModelProvider, quoteOfTheDayFragmentProvider);
  }

  public static MagazineCenterFragment newInstance() {
    return new MagazineCenterFragment();
  }
}
