/*
 * Fills the injectable fields of Step1TuturialFragment for Dagger. The four providers are kept
 * from construction. injectMembers draws one value from each and passes it to the setter of the
 * class that declares the field: GeneralBaseFragment for Appboy, TutorialFragment for its RxBus
 * and ValidationPresenters, and this class for its own RxBus.
 */
package com.velmeren.shared.app.ui.tutorial;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.presenters.ValidationPresenters;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Step1TuturialFragment_MembersInjector implements MembersInjector<Step1TuturialFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<RxBus> mEventBusProvider;

  private final Provider<ValidationPresenters> mValidationPresenterProvider;

  /**
   * Feeds the mEventBus declared in Step1TuturialFragment itself, apart from mEventBusProvider,
   * which feeds the field in TutorialFragment.
   */
  private final Provider<RxBus> mEventBusProvider2;

  public Step1TuturialFragment_MembersInjector(
      Provider<Appboy> appBoyProvider, 
      Provider<RxBus> mEventBusProvider, 
      Provider<ValidationPresenters> mValidationPresenterProvider, 
      Provider<RxBus> mEventBusProvider2) {  
    this.appBoyProvider = appBoyProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mValidationPresenterProvider = mValidationPresenterProvider;
    this.mEventBusProvider2 = mEventBusProvider2;
  }

  @Override
  public void injectMembers(Step1TuturialFragment instance) {  
    // Fields are written from the topmost base class down, so this class's own field is set last;
    // each provider's get() is called once per injection.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    TutorialFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    TutorialFragment_MembersInjector.injectMValidationPresenter(instance, mValidationPresenterProvider.get());
    injectMEventBus(instance, mEventBusProvider2.get());
  }

  public static MembersInjector<Step1TuturialFragment> create(
      Provider<Appboy> appBoyProvider, 
      Provider<RxBus> mEventBusProvider, 
      Provider<ValidationPresenters> mValidationPresenterProvider, 
      Provider<RxBus> mEventBusProvider2) {  
      return new Step1TuturialFragment_MembersInjector(appBoyProvider, mEventBusProvider, mValidationPresenterProvider, mEventBusProvider2);
  }

  /**
   * Static, so a field can be set without an injector instance; the direct field write only
   * compiles while this class shares the fragment's package.
   */
  public static void injectMEventBus(Step1TuturialFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
