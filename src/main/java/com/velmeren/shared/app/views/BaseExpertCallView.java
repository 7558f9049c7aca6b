/*
 * Callbacks a view implements to receive expert details, payment details, the user profile and
 * promotions. Each loaded result has a matching failure callback that carries the exception, and
 * the payment pair also passes a Runnable.
 */
package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.promotion.Promotion;

import java.util.List;

public interface BaseExpertCallView {
    void fillData(ContentItemForDetails data);

    void onPaymentDetailsReceived(Runnable retryControl, PaymentResponse response);

    void onPaymentDetailsFailedToRecieve(Runnable retryControl, Exception e);

    void onProfileLoaded(UserProfile profile);

    void onProfileFailedToLoad(Exception e);

    void onPromotionsLoaded(List<Promotion> promotions);

    void onPromotionsFailedToLoad(Exception e);

}
