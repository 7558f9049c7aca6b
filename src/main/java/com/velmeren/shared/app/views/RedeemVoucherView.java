package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.voucher.Voucher;

/**
 * Success and failure callbacks for redeeming a voucher.
 */
public interface RedeemVoucherView {

    void onRedeemSuccess(Voucher voucher);

    void onRedeemFailed(Exception e);
}
