package com.velmeren.shared.app.ui.myBelrozo.about.feedback;

import com.velmeren.shared.app.base.GeneralBaseFragment_MembersInjector;
import com.appboy.Appboy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFormFragment_MembersInjector implements MembersInjector<FeedbackFormFragment> {
  private final Provider<Appboy> appBoyProvider;

  private final Provider<FeedbackViewModel> viewModelProvider;

  public FeedbackFormFragment_MembersInjector(Provider<Appboy> appBoyProvider,
      Provider<FeedbackViewModel> viewModelProvider) {
    this.appBoyProvider = appBoyProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FeedbackFormFragment> create(Provider<Appboy> appBoyProvider,
      Provider<FeedbackViewModel> viewModelProvider) {
    return new FeedbackFormFragment_MembersInjector(appBoyProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(FeedbackFormFragment instance) {
    GeneralBaseFragment_MembersInjector.injectAppBoy(instance, appBoyProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(FeedbackFormFragment instance, FeedbackViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
