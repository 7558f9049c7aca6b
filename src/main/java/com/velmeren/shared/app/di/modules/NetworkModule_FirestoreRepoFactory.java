/*
 * Exposes NetworkModule.firestoreRepo() as a Factory with no dependency beyond the module; get()
 * goes through the static firestoreRepo helper, which null-checks the module's result.
 */
package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.network.firebase.firestore.FirestoreRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_FirestoreRepoFactory implements Factory<FirestoreRepo> {
  private final NetworkModule module;

  public NetworkModule_FirestoreRepoFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public FirestoreRepo get() {
    return firestoreRepo(module);
  }

  public static NetworkModule_FirestoreRepoFactory create(NetworkModule module) {
    return new NetworkModule_FirestoreRepoFactory(module);
  }

  public static FirestoreRepo firestoreRepo(NetworkModule instance) {
    // Each call yields a new FirestoreRepoImpl, built by the module over the default
    // FirebaseFirestore instance.
    FirestoreRepo repo = instance.firestoreRepo();
    Preconditions.checkNotNull(repo, "Cannot return null from a non-@Nullable @Provides method");
    return repo;
  }
}
