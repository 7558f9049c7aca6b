/*
 * Builds a ChatPresenter by calling its constructor directly with five dependencies, with no
 * module in between. There is no null check on the result, because a constructor never returns
 * null. get asks each provider for a value and passes the values to newInstance in the
 * constructor's order: Apollo client interface, chat mutations repo, GQL helper, API repo and
 * error resolution.
 */
package com.velmeren.shared.app.ui.chat;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.network.gql.ICustomApolloClient;
import com.velmeren.shared.app.network.gql.chat.ChatMutationsRepo;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  /**
   * Typed as the ICustomApolloClient interface, so any implementation bound to it can be supplied.
   */
  private final Provider<ICustomApolloClient> mCustomApolloClientProvider;

  private final Provider<ChatMutationsRepo> mApolloChatHelperMutationsRepoProvider;

  private final Provider<GqlHelper> mGqlHelperProvider;

  private final Provider<VelmerenApiRepo> mVelmerenApiProvider;

  private final Provider<GeneralErrorsResolution> mErrorResolutionProvider;

  public ChatPresenter_Factory(Provider<ICustomApolloClient> mCustomApolloClientProvider,
      Provider<ChatMutationsRepo> mApolloChatHelperMutationsRepoProvider,
      Provider<GqlHelper> mGqlHelperProvider, Provider<VelmerenApiRepo> mVelmerenApiProvider,
      Provider<GeneralErrorsResolution> mErrorResolutionProvider) {
    this.mCustomApolloClientProvider = mCustomApolloClientProvider;
    this.mApolloChatHelperMutationsRepoProvider = mApolloChatHelperMutationsRepoProvider;
    this.mGqlHelperProvider = mGqlHelperProvider;
    this.mVelmerenApiProvider = mVelmerenApiProvider;
    this.mErrorResolutionProvider = mErrorResolutionProvider;
  }

  @Override
  public ChatPresenter get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are not asked.
    return newInstance(mCustomApolloClientProvider.get(), mApolloChatHelperMutationsRepoProvider.get(), mGqlHelperProvider.get(), mVelmerenApiProvider.get(), mErrorResolutionProvider.get());
  }

  public static ChatPresenter_Factory create(
      Provider<ICustomApolloClient> mCustomApolloClientProvider,
      Provider<ChatMutationsRepo> mApolloChatHelperMutationsRepoProvider,
      Provider<GqlHelper> mGqlHelperProvider, Provider<VelmerenApiRepo> mVelmerenApiProvider,
      Provider<GeneralErrorsResolution> mErrorResolutionProvider) {
    return new ChatPresenter_Factory(mCustomApolloClientProvider, mApolloChatHelperMutationsRepoProvider, mGqlHelperProvider, mVelmerenApiProvider, mErrorResolutionProvider);
  }

  /**
   * Mirrors the ChatPresenter constructor's parameter list; any change to that constructor needs
   * matching changes here, in get, in create and in the constructor of this factory.
   */
  public static ChatPresenter newInstance(ICustomApolloClient mCustomApolloClient,
      ChatMutationsRepo mApolloChatHelperMutationsRepo, GqlHelper mGqlHelper,
      VelmerenApiRepo mVelmerenApi, GeneralErrorsResolution mErrorResolution) {
    return new ChatPresenter(mCustomApolloClient, mApolloChatHelperMutationsRepo, mGqlHelper, mVelmerenApi, mErrorResolution);
  }
}
