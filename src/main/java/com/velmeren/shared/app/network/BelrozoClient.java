/*
 * Runs a subclass's request through a RequestExecutor and hands the result to the inherited
 * listener on the main thread. Each execute cancels the request still held in mCurrentRequest,
 * builds a new one with buildRequest and adds any addon parameters before sending it. An
 * AuthenticationException is not passed to the listener: a modal login is shown, and its callback
 * re-sends whatever mCurrentRequest holds at that moment.
 */
package com.velmeren.shared.app.network;

import android.os.Handler;
import android.os.Looper;

import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.provider.FragmentProvider;

import common.android.utils.network.Client;
import common.android.utils.network.RequestExecutor;

import java.util.Map;

public abstract class BelrozoClient<T> extends Client<T>
{
  private final RequestFactory mRequestFactory;
  /**
   * Optional, and when null the request goes out with no extra parameters; it is read only inside
   * execute, so it must be set before execute to affect that request.
   */
  private AddonClient mAddonClient;

  public void setAddonClient(AddonClient addonClient)
  {
    mAddonClient = addonClient;
  }

  public BelrozoClient(RequestExecutor requestExecutor, RequestFactory requestFactory)
  {
    super(requestExecutor);
    this.mRequestFactory = requestFactory;
  }

  protected RequestFactory getRequestFactory()
  {
    return mRequestFactory;
  }

  @Override
  protected void execute()
  {
    // The request still held from an earlier call is cancelled and dropped before a new one is
    // built, so this client tracks only its latest request.
    if (mCurrentRequest != null)
    {
      mRequestExecutor.cancelRequest(mCurrentRequest);
      mCurrentRequest = null;
    }
    mCurrentRequest = buildRequest();

    if (mAddonClient != null)
    {
      // Addon parameters are added after buildRequest, on top of whatever the subclass's request
      // already carries.
      for (Map.Entry<String, String> stringStringEntry : mAddonClient.getAddonRequest()
          .getAdditionalURLParameters()
          .entrySet())
      {
        mCurrentRequest.addURLParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
      }

      // Only BelrozoRequest instances also get the addon request object itself; other request
      // types get the URL parameters alone.
      if (mCurrentRequest instanceof BelrozoRequest)
      {
        ((BelrozoRequest)mCurrentRequest).setAddonRequest(mAddonClient.getAddonRequest());
      }

    }

    mRequestExecutor.executeRequest(mCurrentRequest, new RequestExecutor.RequestExecutorListener<T>()
    {
      @Override
      public void onSuccess(final T o)
      {
        (new Handler(Looper.getMainLooper())).post(()->{
          if (mListener != null)
          {
            mListener.onSuccess(BelrozoClient.this, o);
          }
        });
      }

      @Override
      public void onError(Exception e)
      {
        // Authentication errors are not passed on to the listener
        if (e instanceof AuthenticationException)
        {
          (new Handler(Looper.getMainLooper())).post(()->showModalLogin());
          return;
        }

        if (mListener != null)
        {
          mListener.onError(BelrozoClient.this, e);
        }
      }
    });
  }

  private void showModalLogin()
  {
    // The login callback re-sends mCurrentRequest with its addon parameters; if execute ran again
    // while the login was open, the newer request is sent.
    FragmentProvider.showModalLogin((username, password, profile)->{

      mRequestExecutor.executeRequest(mCurrentRequest, new RequestExecutor.RequestExecutorListener<T>() {
        @Override
        public void onSuccess(T o) {

          if (mListener != null)
          {
            (new Handler(Looper.getMainLooper())).post(()->{
              mListener.onSuccess(BelrozoClient.this, o);
            });
          }

          // The counter is reset on every successful retry, whether or not a listener is set.
          LocalUser.resetAuthenticationErrorCounter();
        }

        @Override
        public void onError(Exception e) {
          if (mListener != null)
          {
            mListener.onError(BelrozoClient.this, e);
          }
        }
      });

    });


  }
}
