/*
 * Binds PaymentSelectionFragment's view fields to views found in the source by id, and fails if a
 * required view is missing or has the wrong type. The two change buttons also get click listeners
 * that call onCCEdit and onBankEdit. unbind clears every field and listener and works once; a
 * second call throws IllegalStateException.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class PaymentSelectionFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which is how a repeated unbind is detected.
     */
    private PaymentSelectionFragment target;
    /**
     * The button views are kept so unbind can remove their click listeners.
     */
    private View ccEditButton;
    private View bankEditButton;

    public PaymentSelectionFragment_ViewBinding(final PaymentSelectionFragment target, View source) {
        this.target = target;

        target.ccLayout = Utils.findRequiredViewAsType(source, R.id.cc_layout, "field 'ccLayout'", LinearLayout.class);
        target.bankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);

        target.paymentTypeSelection = Utils.findRequiredViewAsType(source, R.id.payment_type_selection, "field 'paymentTypeSelection'", EditText.class);

        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
        target.titleActive = Utils.findRequiredViewAsType(source, R.id.acc_active_title, "field 'titleActive'", TextView.class);
        target.ccTitle = Utils.findRequiredViewAsType(source, R.id.cc_button__title, "field 'ccTitle'", TextView.class);
        target.bankTitle = Utils.findRequiredViewAsType(source, R.id.bank_button__title, "field 'bankTitle'", TextView.class);

        View view;
        // One lookup serves both the button field and the click handler, and the description names
        // both for the error message.
        view = Utils.findRequiredView(source, R.id.change_acc_button_cc, "field 'buttonCC' and method 'onCCEdit'");
        target.buttonCC = Utils.castView(view, R.id.change_acc_button_cc, "field 'buttonCC'", Button.class);
        ccEditButton = view;
        // The debouncing listener collapses rapid repeat taps, so one tap opens the form only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCCEdit();
            }
        });

        view = Utils.findRequiredView(source, R.id.change_acc_button_bank, "field 'buttonBank' and method 'onBankEdit'");
        target.buttonBank = Utils.castView(view, R.id.change_acc_button_bank, "field 'buttonBank'", Button.class);
        bankEditButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBankEdit();
            }
        });

        target.activeSelectionImage = Utils.findRequiredViewAsType(source, R.id.payment_active_selection_image, "field 'activeSelectionImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaymentSelectionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.ccLayout = null;
        target.bankLayout = null;

        target.paymentTypeSelection = null;

        target.title = null;
        target.subTitle = null;
        target.titleActive = null;
        target.ccTitle = null;
        target.bankTitle = null;

        target.buttonCC = null;
        target.buttonBank = null;

        target.activeSelectionImage = null;

        // Removing the listener stops the button from keeping a reference to the fragment after
        // unbinding.
        this.ccEditButton.setOnClickListener(null);
        this.ccEditButton = null;

        this.bankEditButton.setOnClickListener(null);
        this.bankEditButton = null;
    }
}
