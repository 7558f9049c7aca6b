/*
 * Supplies the ChatContract.Presenter by passing five dependencies to ChatModule's
 * chatContractPresenter method, which picks the concrete presenter behind the interface. The
 * factory keeps the module and one provider per dependency. get asks the providers in the same
 * order as the parameters: Apollo client, chat mutations repo, GQL helper, API repo, error
 * resolution. It then calls the static helper, which rejects a null result. This path takes the
 * concrete CustomApolloClient, while ChatPresenter_Factory takes the ICustomApolloClient
 * interface.
 */
package com.velmeren.shared.app.ui.chat;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.chat.ChatMutationsRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ChatContractPresenterFactory implements Factory<ChatContract.Presenter> {
  private final ChatModule module;

  private final Provider<CustomApolloClient> mCustomApolloClientProvider;

  private final Provider<ChatMutationsRepo> mApolloChatHelperMutationsRepoProvider;

  private final Provider<GqlHelper> mGqlHelperProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiProvider;

  private final Provider<GeneralErrorsResolution> mErrorResolutionProvider;

  public ChatModule_ChatContractPresenterFactory(ChatModule module,
      Provider<CustomApolloClient> mCustomApolloClientProvider,
      Provider<ChatMutationsRepo> mApolloChatHelperMutationsRepoProvider,
      Provider<GqlHelper> mGqlHelperProvider, Provider<VelmerenApiRepo> mVelmerenApiProvider,
      Provider<GeneralErrorsResolution> mErrorResolutionProvider) {
    this.module = module;
    this.mCustomApolloClientProvider = mCustomApolloClientProvider;
    this.mApolloChatHelperMutationsRepoProvider = mApolloChatHelperMutationsRepoProvider;
    this.mGqlHelperProvider = mGqlHelperProvider;
    this.mVelmerenApiProvider = mVelmerenApiProvider;
    this.mErrorResolutionProvider = mErrorResolutionProvider;
  }

  @Override
  public ChatContract.Presenter get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are not asked.
    return chatContractPresenter(module, mCustomApolloClientProvider.get(), mApolloChatHelperMutationsRepoProvider.get(), mGqlHelperProvider.get(), mVelmerenApiProvider.get(), mErrorResolutionProvider.get());
  }

  /**
   * Stores the module and providers without calling any of them.
   */
  public static ChatModule_ChatContractPresenterFactory create(ChatModule module,
      Provider<CustomApolloClient> mCustomApolloClientProvider,
      Provider<ChatMutationsRepo> mApolloChatHelperMutationsRepoProvider,
      Provider<GqlHelper> mGqlHelperProvider, Provider<VelmerenApiRepo> mVelmerenApiProvider,
      Provider<GeneralErrorsResolution> mErrorResolutionProvider) {
    return new ChatModule_ChatContractPresenterFactory(module, mCustomApolloClientProvider, mApolloChatHelperMutationsRepoProvider, mGqlHelperProvider, mVelmerenApiProvider, mErrorResolutionProvider);
  }

  public static ChatContract.Presenter chatContractPresenter(ChatModule instance,
      CustomApolloClient mCustomApolloClient, ChatMutationsRepo mApolloChatHelperMutationsRepo,
      GqlHelper mGqlHelper, VelmerenApiRepo mVelmerenApi, GeneralErrorsResolution mErrorResolution) {
    // The null check fails here with a NullPointerException, so a null presenter from the module
    // is not passed on to whoever asked for it.
    return Preconditions.checkNotNull(instance.chatContractPresenter(mCustomApolloClient, mApolloChatHelperMutationsRepo, mGqlHelper, mVelmerenApi, mErrorResolution), "Cannot return null from a non-@Nullable @Provides method");
  }
}
