/*
 * Redeems a voucher code through the repository and shows the redeemed voucher or the error on the
 * attached view. setView creates the CompositeSubscription that redeemVoucher adds each request
 * to, so several redemptions can be running at once. onDestroy detaches the view and cancels all
 * of them, and each callback checks the view again before reporting.
 */
package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.model.voucher.Voucher;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.views.RedeemVoucherView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for redeeming a voucher code. It forwards the repository result to the attached view
 * and drops any result that arrives after the view is detached.
 */
public class RedeemVoucherPresenter implements Presenter {

    private RedeemVoucherView mView;
    private CompositeSubscription mSubscriptions;

    private VelmerenApiRepo mVelmerenApiRepo;

    public RedeemVoucherPresenter(final VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Must run before redeemVoucher, which adds to mSubscriptions.
     */
    public void setView(RedeemVoucherView view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }

    public void redeemVoucher(final String code) {
        // The code is passed on unchanged; an empty code is not caught here.
        if (mView == null) return;
        final Subscription subscription = mVelmerenApiRepo.redeemVoucher(code, new VelmerenApiRepo.Callback<Voucher>() {
            @Override
            public void onSuccess(Voucher voucher) {
                RedeemVoucherPresenter.this.onRedeemSuccess(voucher);
            }

            @Override
            public void onError(Exception exception) {
                RedeemVoucherPresenter.this.onRedeemFailed(exception);
            }
        });
        mSubscriptions.add(subscription);
    }

    /**
     * The view can be gone by the time the answer arrives, so the result is dropped then.
     */
    private void onRedeemSuccess(Voucher voucher) {
        if (mView == null) return;
        mView.onRedeemSuccess(voucher);
    }

    private void onRedeemFailed(Exception error) {
        if (mView == null) return;
        mView.onRedeemFailed(error);
    }
}
