/*
 * Fills the injectable fields of an ExpertCallFragment from six Providers. The base-class
 * injectors set the fields declared higher up the hierarchy first, then this class sets the
 * fragment's own view model field. Each call to injectMembers asks every Provider for a value
 * once, so whether the fragment gets shared or fresh instances depends on how each Provider is
 * configured.
 */
package com.velmeren.shared.app.ui.expertCall;

import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment_MembersInjector;
import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.presenters.BaseExpertCallPresenter;
import com.velmeren.shared.app.presenters.ExpertCallViewModel;
import com.velmeren.shared.app.presenters.PhoneNumberMenuPresenter;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpertCallFragment_MembersInjector implements MembersInjector<ExpertCallFragment> {
  /**
   * Supplies the Appboy instance handed to the general base fragment's injector.
   */
  private final Provider<Appboy> appBoyProvider;

  private final Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider;

  private final Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiRepoProvider;

  private final Provider<ILocalUser> localUserProvider;

  private final Provider<ExpertCallViewModel> expertCallViewModelProvider;

  public ExpertCallFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<ILocalUser> localUserProvider,
      Provider<ExpertCallViewModel> expertCallViewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.mBaseExpertCallPresenterProvider = mBaseExpertCallPresenterProvider;
    this.mPhoneNumberMenuPresenterProvider = mPhoneNumberMenuPresenterProvider;
    this.mVelmerenApiRepoProvider = mVelmerenApiRepoProvider;
    this.localUserProvider = localUserProvider;
    this.expertCallViewModelProvider = expertCallViewModelProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; each argument is stored in
   * the Provider field of the same name.
   */
  public static MembersInjector<ExpertCallFragment> create(Provider<Appboy> appBoyProvider,
      Provider<BaseExpertCallPresenter> mBaseExpertCallPresenterProvider,
      Provider<PhoneNumberMenuPresenter> mPhoneNumberMenuPresenterProvider,
      Provider<VelmerenApiRepo> mVelmerenApiRepoProvider, Provider<ILocalUser> localUserProvider,
      Provider<ExpertCallViewModel> expertCallViewModelProvider) {
    return new ExpertCallFragment_MembersInjector(appBoyProvider, mBaseExpertCallPresenterProvider, mPhoneNumberMenuPresenterProvider, mVelmerenApiRepoProvider, localUserProvider, expertCallViewModelProvider);
  }

  @Override
  public void injectMembers(ExpertCallFragment instance) {
    // The order follows the class hierarchy: first the general base fragment field, then the four
    // expert-call base fields, then the field declared on ExpertCallFragment itself.
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectMBaseExpertCallPresenter(instance, mBaseExpertCallPresenterProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectMPhoneNumberMenuPresenter(instance, mPhoneNumberMenuPresenterProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectMVelmerenApiRepo(instance, mVelmerenApiRepoProvider.get());
    GeneralBaseExpertCallFragment_MembersInjector.injectLocalUser(instance, localUserProvider.get());
    injectExpertCallViewModel(instance, expertCallViewModelProvider.get());
  }

  /**
   * Writes the field directly, so expertCallViewModel cannot be private and must stay reachable
   * from this package; it can also be called on its own to set just this field.
   */
  public static void injectExpertCallViewModel(ExpertCallFragment instance,
      ExpertCallViewModel expertCallViewModel) {
    instance.expertCallViewModel = expertCallViewModel;
  }
}
