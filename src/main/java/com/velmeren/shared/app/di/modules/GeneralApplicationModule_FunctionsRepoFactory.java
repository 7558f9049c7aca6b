/*
 * Produces a FunctionsRepo for Dagger by feeding a FirebaseFunctions object into
 * GeneralApplicationModule's functionsRepo method. The FirebaseFunctions comes from an injected
 * Provider read on every get, so the repo's dependency is resolved only when a repo is requested,
 * and a null repo ends in NullPointerException.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.firebase.functions.FunctionsRepo;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeneralApplicationModule_FunctionsRepoFactory
    implements Factory<FunctionsRepo> {
  private final GeneralApplicationModule module;

  /**
   * Its get runs before the module method, so a failure while producing FirebaseFunctions surfaces
   * before functionsRepo is ever called.
   */
  private final Provider<FirebaseFunctions> firebaseFunctionsProvider;

  public GeneralApplicationModule_FunctionsRepoFactory(
      GeneralApplicationModule module,
      Provider<FirebaseFunctions> firebaseFunctionsProvider) {
    this.module = module;
    this.firebaseFunctionsProvider = firebaseFunctionsProvider;
  }

  @Override
  public FunctionsRepo get() {
    return functionsRepo(module, firebaseFunctionsProvider.get());
  }

  public static GeneralApplicationModule_FunctionsRepoFactory create(
      GeneralApplicationModule module,
      Provider<FirebaseFunctions> firebaseFunctionsProvider) {
    return new GeneralApplicationModule_FunctionsRepoFactory(module, firebaseFunctionsProvider);
  }

  /**
   * Proxies {@link GeneralApplicationModule#functionsRepo(FirebaseFunctions)}.
   */
  public static FunctionsRepo functionsRepo(GeneralApplicationModule instance,
      FirebaseFunctions firebaseFunctions) {
    // Throws NullPointerException with the shown message if functionsRepo returns null; otherwise
    // the repo passes through unchanged.
    return Preconditions.checkNotNull(
        instance.functionsRepo(firebaseFunctions),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
