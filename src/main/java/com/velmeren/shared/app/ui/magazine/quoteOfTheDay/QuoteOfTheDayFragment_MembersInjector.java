package com.velmeren.shared.app.ui.magazine.quoteOfTheDay;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.QuoteOfTheDayPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuoteOfTheDayFragment_MembersInjector implements MembersInjector<QuoteOfTheDayFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<QuoteOfTheDayPresenter> mQuoteOfTheDayPresenterProvider;

  public QuoteOfTheDayFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<QuoteOfTheDayPresenter> mQuoteOfTheDayPresenterProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mQuoteOfTheDayPresenterProvider = mQuoteOfTheDayPresenterProvider;
  }

  public static MembersInjector<QuoteOfTheDayFragment> create(Provider<Appboy> appBoyProvider,
      Provider<QuoteOfTheDayPresenter> mQuoteOfTheDayPresenterProvider) {
    return new QuoteOfTheDayFragment_MembersInjector(appBoyProvider,
        mQuoteOfTheDayPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteOfTheDayFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectMQuoteOfTheDayPresenter(instance, mQuoteOfTheDayPresenterProvider.get());
  }

  public static void injectMQuoteOfTheDayPresenter(QuoteOfTheDayFragment instance,
      QuoteOfTheDayPresenter mQuoteOfTheDayPresenter) {
    instance.mQuoteOfTheDayPresenter = mQuoteOfTheDayPresenter;
  }
}
