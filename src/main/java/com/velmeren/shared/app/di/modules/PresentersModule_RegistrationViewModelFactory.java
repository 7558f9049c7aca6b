/*
 * Supplies RegistrationViewModel by resolving a LoginUseCase and an ILocalUser on each get() and
 * passing both to PresentersModule.registrationViewModel, returning the result only if it is
 * non-null.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.LoginUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.ui.registration.RegistrationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresentersModule_RegistrationViewModelFactory implements Factory<RegistrationViewModel> {
  private final PresentersModule module;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Bound by the ILocalUser interface, so whichever implementation the graph provides for it
   * reaches the module.
   */
  private final Provider<ILocalUser> localUserProvider;

  public PresentersModule_RegistrationViewModelFactory(PresentersModule module,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<ILocalUser> localUserProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.localUserProvider = localUserProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // The login use case is resolved before the local user; each call repeats both lookups and the
    // module call.
    return registrationViewModel(module, loginUseCaseProvider.get(), localUserProvider.get());
  }

  public static PresentersModule_RegistrationViewModelFactory create(PresentersModule module,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<ILocalUser> localUserProvider) {
    return new PresentersModule_RegistrationViewModelFactory(module, loginUseCaseProvider, localUserProvider);
  }

  public static RegistrationViewModel registrationViewModel(PresentersModule instance,
      LoginUseCase luc, ILocalUser localUser) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.registrationViewModel(luc, localUser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
