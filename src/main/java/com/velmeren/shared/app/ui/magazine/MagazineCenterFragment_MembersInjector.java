package com.velmeren.shared.app.ui.magazine;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.ui.magazine.quoteOfTheDay.QuoteOfTheDayFragment;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazineCenterFragment_MembersInjector implements MembersInjector<MagazineCenterFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<MagazineViewModel> magazineViewModelProvider;

  private final Provider<QuoteOfTheDayFragment> quoteOfTheDayFragmentProvider;

  public MagazineCenterFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<MagazineViewModel> magazineViewModelProvider,
      Provider<QuoteOfTheDayFragment> quoteOfTheDayFragmentProvider) {
    this.appBoyProvider = appBoyProvider;
    this.magazineViewModelProvider = magazineViewModelProvider;
    this.quoteOfTheDayFragmentProvider = quoteOfTheDayFragmentProvider;
  }

  public static MembersInjector<MagazineCenterFragment> create(Provider<Appboy> appBoyProvider,
      Provider<MagazineViewModel> magazineViewModelProvider,
      Provider<QuoteOfTheDayFragment> quoteOfTheDayFragmentProvider) {
    return new MagazineCenterFragment_MembersInjector(appBoyProvider, magazineViewModelProvider,
        quoteOfTheDayFragmentProvider);
  }

  @Override
  public void injectMembers(MagazineCenterFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMagazineViewModel(instance, magazineViewModelProvider.get());
    injectQuoteOfTheDayFragment(instance, quoteOfTheDayFragmentProvider.get());
  }

  public static void injectMagazineViewModel(MagazineCenterFragment instance,
      MagazineViewModel magazineViewModel) {
    instance.magazineViewModel = magazineViewModel;
  }

  public static void injectQuoteOfTheDayFragment(MagazineCenterFragment instance,
      QuoteOfTheDayFragment quoteOfTheDayFragment) {
    instance.quoteOfTheDayFragment = quoteOfTheDayFragment;
  }
}
