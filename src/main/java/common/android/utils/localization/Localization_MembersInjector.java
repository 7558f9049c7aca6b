/*
 * Fills the PhraseAppApiRepo field of a Localization instance from a Provider, as a Dagger
 * MembersInjector.
 */
package common.android.utils.localization;

import com.velmeren.shared.app.networking.PhraseAppApiRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Localization_MembersInjector implements MembersInjector<Localization> {
  private final Provider<PhraseAppApiRepo> mPhraseAppApiRepoProvider;

  public Localization_MembersInjector(Provider<PhraseAppApiRepo> mPhraseAppApiRepoProvider) {
    this.mPhraseAppApiRepoProvider = mPhraseAppApiRepoProvider;
  }

  public static MembersInjector<Localization> create(
      Provider<PhraseAppApiRepo> mPhraseAppApiRepoProvider) {
    return new Localization_MembersInjector(mPhraseAppApiRepoProvider);
  }

  @Override
  public void injectMembers(Localization instance) {
    // Calls get() on each injectMembers call, so every instance receives whatever the provider
    // hands out at that moment.
    injectMPhraseAppApiRepo(instance, mPhraseAppApiRepoProvider.get());
  }

  public static void injectMPhraseAppApiRepo(Localization instance,
      PhraseAppApiRepo mPhraseAppApiRepo) {
    // Assigns the field directly, so mPhraseAppApiRepo cannot be private in Localization.
    instance.mPhraseAppApiRepo = mPhraseAppApiRepo;
  }
}
