/*
 * Builds payment requests and adds a fixed set of URL parameters to each one: output format, app
 * and auth identifiers from IEnvironment, the advertising ID and a version. When a request needs a
 * session, it also gets either the session ID or the stored username and password. The advertising
 * ID arrives asynchronously from the Adjust callback in the constructor, so requests built before
 * it arrives carry an empty uuid.
 */
package com.velmeren.shared.app.network;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.payment.CreditCard;
import com.velmeren.shared.app.model.payment.DirectDebit;
import com.velmeren.shared.app.model.payment.InsertPaymentResult;
import com.velmeren.shared.app.model.payment.PaymentInformation;
import com.velmeren.shared.app.network.payment.CreditCardRequest;
import com.velmeren.shared.app.network.payment.DirectDebitRequest;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;

import common.android.utils.network.Request;

public class RequestFactory
{
  private static final String TAG = "RequestFactory";

  /**
   * volatile so the ID written by the Adjust callback is visible to whichever thread builds
   * requests.
   */
  private volatile String googleAdId;
  private static final String qotdUrl = "http://content.example/getfreecontent";

  private static final String horoscopeUrl = qotdUrl;

  public RequestFactory()
  {
    Adjust.getGoogleAdId(ContextHelper.getContext(), adId -> {
      googleAdId = adId;
      Logger.v(TAG, "Adjust#getGoogleAdId="+adId);
    });

  }

  private void addDefaultHeaders(Request request)
  {
    request.addURLParameter("output", "JSON");
    request.addURLParameter("appid", IEnvironment.getAppId());
    request.addURLParameter("authid", IEnvironment.getAuthId());
    request.addURLParameter("authkey", IEnvironment.getAuthKey());
    // Read once into a local so the null check and the value sent refer to the same read.
    String adId = googleAdId;
    request.addURLParameter("uuid", adId != null ? adId : "");
    request.addURLParameter("appversion", "0.0.0");

    addAuthFieldsIfNeeded(request);
  }

  private void addAuthFieldsIfNeeded(Request request)
  {
    // Requests that report no session need get no credentials at all.
    if (!request.isSessionNeeded())
      return;

    addAuthFields(request);
  }

  private void addAuthFields(Request request)
  {
    String sessionId = RequestProvider.getSessionId();
    // A non-empty session ID wins; otherwise username and password are each added only if
    // non-empty, so a stored username with no password sends just the username.
    if (!TextUtils.isEmpty(sessionId))
    {
      request.addURLParameter("sessionId", sessionId);
    }
    else
    {
      String username = LocalUser.getUsername();
      String password = LocalUser.getPassword();
      if (!TextUtils.isEmpty(username))
      {
        request.addURLParameter("username", username);
      }
      if (!TextUtils.isEmpty(password))
      {
        request.addURLParameter("password", password);
      }
    }
  }

  public Request<InsertPaymentResult> insertPayment(PaymentInformation paymentInformation)
  {
    BelrozoRequest<InsertPaymentResult> request;

    // Types other than credit card and direct debit return null with no parameters added, so
    // callers must handle null.
    switch (paymentInformation.getPaymentType())
    {
      case creditcard:
        request = new CreditCardRequest((CreditCard)paymentInformation, DebugMenu.getBaseUrl());
        break;
      case directdebitingsystem:
        request = new DirectDebitRequest((DirectDebit)paymentInformation, DebugMenu.getBaseUrl());
        break;
      default:
        return null;
    }
    // Defaults are added to the concrete request, so whether credentials are added follows that
    // request's isSessionNeeded answer.
    addDefaultHeaders(request);

    return request;
  }

}
