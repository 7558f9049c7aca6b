/*
 * Supplies a FacePositionUseCase built by UseCasesModule.facePositionUseCase from a FirestoreRepo
 * and the local user. get() resolves both providers on every call and passes them through the
 * static helper, which turns a null module result into a NullPointerException.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.domain.FacePositionUseCase;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_FacePositionUseCaseFactory implements Factory<FacePositionUseCase> {
  private final UseCasesModule module;

  private final Provider<FirestoreRepo> firestoreRepoProvider;

  private final Provider<ILocalUser> localUserProvider;

  public UseCasesModule_FacePositionUseCaseFactory(UseCasesModule module,
      Provider<FirestoreRepo> firestoreRepoProvider, Provider<ILocalUser> localUserProvider) {
    this.module = module;
    this.firestoreRepoProvider = firestoreRepoProvider;
    this.localUserProvider = localUserProvider;
  }

  @Override
  public FacePositionUseCase get() {
    // The Firestore repo is resolved before the user, matching the module method's parameter
    // order. Nothing is cached between calls, so each call runs the module method again.
    return facePositionUseCase(module, firestoreRepoProvider.get(), localUserProvider.get());
  }

  public static UseCasesModule_FacePositionUseCaseFactory create(UseCasesModule module,
      Provider<FirestoreRepo> firestoreRepoProvider, Provider<ILocalUser> localUserProvider) {
    return new UseCasesModule_FacePositionUseCaseFactory(module, firestoreRepoProvider, localUserProvider);
  }

  /**
   * Static path for callers that already hold both values; the null check still applies.
   */
  public static FacePositionUseCase facePositionUseCase(UseCasesModule module,
      FirestoreRepo firestoreRepo, ILocalUser user) {
    return Preconditions.checkNotNull(module.facePositionUseCase(firestoreRepo, user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
