/*
 * Supplies PaymentViewModel from three values resolved on each get(): an IContextProvider, a
 * PaymentUseCase and the ApplicationComponent, passed in that order to
 * PresentersModule.paymentViewModel. The static paymentViewModel method holds the module call and
 * its null check, and get() only feeds it provider results.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.domain.PaymentUseCase;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_PaymentViewModelFactory implements Factory<PaymentViewModel> {
  private final PresentersModule module;

  /**
   * This field is a Provider of IContextProvider, so contextProvider.get() yields the
   * IContextProvider instance, not a context.
   */
  private final Provider<IContextProvider> contextProvider;

  private final Provider<PaymentUseCase> paymentUseCaseProvider;

  private final Provider<ApplicationComponent> componentProvider;

  public PresentersModule_PaymentViewModelFactory(PresentersModule module,
      Provider<IContextProvider> contextProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ApplicationComponent> componentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.paymentUseCaseProvider = paymentUseCaseProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Resolution runs left to right: context provider, then use case, then component; an exception
    // from any provider leaves the module uncalled.
    return paymentViewModel(module, contextProvider.get(), paymentUseCaseProvider.get(), componentProvider.get());
  }

  public static PresentersModule_PaymentViewModelFactory create(PresentersModule module,
      Provider<IContextProvider> contextProvider,
      Provider<PaymentUseCase> paymentUseCaseProvider,
      Provider<ApplicationComponent> componentProvider) {
    return new PresentersModule_PaymentViewModelFactory(module, contextProvider, paymentUseCaseProvider, componentProvider);
  }

  public static PaymentViewModel paymentViewModel(PresentersModule instance,
      IContextProvider contextProvider, PaymentUseCase puc, ApplicationComponent component) {
    // Non-null is enforced here, so callers of get() never see null.
    return Preconditions.checkNotNull(instance.paymentViewModel(contextProvider, puc, component), "Cannot return null from a non-@Nullable @Provides method");
  }
}
