/*
 * Fills eight fields of an ExpertCallbackFragment from Dagger providers. injectMembers sets the
 * fields of the base classes first. appBoy goes in through GeneralBaseFragment_MembersInjector,
 * and four fields go in through GeneralBaseExpertCallFragment_MembersInjector. The fragment's own
 * view model, GQL helper and event bus come last. The component creates the injector with create
 * and keeps it, so the providers are held but not read until an instance is injected.
 */
package com.velmeren.shared.app.ui.expertCallback;

import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment_MembersInjector;
import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.presenters.BaseExpertCallPresenter;
import com.velmeren.shared.app.presenters.ExpertCallbackViewModel;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.appboy.Appboy;

import common.android.utils.events.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertCallbackFragment_MembersInjector implements MembersInjector<ExpertCallbackFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider;

  private final Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<ExpertCallbackViewModel> mCallbackViewModelProvider;

  private final Provider<GqlHelper> mGqlHelperProvider;

  private final Provider<RxBus> mEventBusProvider;

  /**
   * Only stores the eight providers. No value is resolved here, so building the injector never
   * creates a presenter, repository or bus.
   */
  public ExpertCallbackFragment_MembersInjector(Provider<Appboy> appBoyProvider, Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider, Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<ILocalUser> localUserProvider, Provider<ExpertCallbackViewModel> mCallbackViewModelProvider, Provider<GqlHelper> mGqlHelperProvider, Provider<RxBus> mEventBusProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mBaseExpertCallPresenterProvider = mBaseExpertCallPresenterProvider;
    this.mPhoneNumberMenuPresenterProvider = mPhoneNumberMenuPresenterProvider;
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.localUserProvider = localUserProvider;
    this.mCallbackViewModelProvider = mCallbackViewModelProvider;
    this.mGqlHelperProvider = mGqlHelperProvider;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<ExpertCallbackFragment> create(Provider<Appboy> appBoyProvider, Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider, Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider, Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<ILocalUser> localUserProvider, Provider<ExpertCallbackViewModel> mCallbackViewModelProvider, Provider<GqlHelper> mGqlHelperProvider, Provider<RxBus> mEventBusProvider) {
    return new ExpertCallbackFragment_MembersInjector(appBoyProvider, mBaseExpertCallPresenterProvider, mPhoneNumberMenuPresenterProvider, mVelmerenApiRepoProvider, localUserProvider, mCallbackViewModelProvider, mGqlHelperProvider, mEventBusProvider);
  }

  /**
   * Each provider's get is called once per injection, in the order of the calls below. A provider
   * that is unscoped hands each fragment a new object.
   */
  @Override
  public void injectMembers(ExpertCallbackFragment instance) {
    // Base fields are set through the base classes' injectors rather than here. A change to how a
    // base field is injected then applies to every fragment that extends that base.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    // Presenter, phone-number presenter, API repository and local user are the fields
    // GeneralBaseExpertCallFragment_MembersInjector sets. This injector only passes in values from
    // its own providers.
    GeneralBaseExpertCallFragment_MembersInjector.injectMBaseExpertCallPresenter(instance, mBaseExpertCallPresenterProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, mPhoneNumberMenuPresenterProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectMVelmerenApiRepo(instance, mVelmerenApiRepoProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    // The three fields declared on ExpertCallbackFragment itself are set last, after every base
    // field.
    injectMCallbackViewModel(instance, mCallbackViewModelProvider.get());
    injectMGqlHelper(instance, mGqlHelperProvider.get());
    injectMEventBus(instance, mEventBusProvider.get());
  }

  /**
   * Static and public, so a subclass's injector can set this field the way this class sets its
   * base fields. The field must not be private, because it is written directly.
   */
  public static void injectMCallbackViewModel(ExpertCallbackFragment instance, ExpertCallbackViewModel mCallbackViewModel) {
    instance.mCallbackViewModel = mCallbackViewModel;
  }

  public static void injectMGqlHelper(ExpertCallbackFragment instance, GqlHelper mGqlHelper) {
    instance.mGqlHelper = mGqlHelper;
  }

  public static void injectMEventBus(ExpertCallbackFragment instance, RxBus mEventBus) {
    instance.mEventBus = mEventBus;
  }
}
