/*
 * Finds the redeem screen's views inside the given root view, assigns them to the fragment's
 * fields, and routes clicks on the activate button to RedeemVoucherFragment.activate. The
 * constructor does all of the binding at once. unbind reverses it by nulling each field and
 * removing the click listener, and it may run only once.
 */
package com.velmeren.shared.app.ui.myBelrozo.voucher;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class RedeemVoucherFragment_ViewBinding implements Unbinder {
    private RedeemVoucherFragment target;

    private View activateView;

    @SuppressLint("WrongConstant")
    @UiThread
    public RedeemVoucherFragment_ViewBinding(final RedeemVoucherFragment target, View source) {
        this.target = target;

        target.animationView = Utils.findRequiredViewAsType(source, R.id.lottieContainerTop, "field 'animationView'", com.airbnb.lottie.LottieAnimationView.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'inputLayout'", com.google.android.material.textfield.TextInputLayout.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'input'", android.widget.EditText.class);

        // One view serves both as the activate field and as the click source. It is kept in
        // activateView so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.activate, "field 'activate' and method 'activate'");
        target.activate = Utils.castView(view, R.id.activate, "field 'activate'", android.widget.Button.class);
        this.activateView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap calls activate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activate();
            }
        });

        // Optional lookups return null when the layout lacks the id, which is why the fragment
        // declares these fields @Nullable.
        target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.voucher_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
        target.loadingPanel = Utils.findOptionalViewAsType(source, R.id.loadingPanel, "field 'loadingPanel'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RedeemVoucherFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.animationView = null;
        target.inputLayout = null;
        target.input = null;
        target.activate = null;
        target.loadingIndicator = null;
        target.loadingPanel = null;

        this.activateView.setOnClickListener(null);
        this.activateView = null;
    }
}
