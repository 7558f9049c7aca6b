/*
 * Binds PaymentOptionsFragment's fields to the views of an inflated layout with Butter Knife, and
 * undoes that binding. The constructor looks up each required view in source and writes it into a
 * fragment field. It also hooks debounced click listeners on three of the views, which forward to
 * onBackPressed, onSaveClick and onCreditCardWhatIsCvvClick. Those three clickable views are kept
 * in this object's own fields as well, so unbind can still detach their listeners after it has
 * nulled the fragment's fields. A binding is built once per view hierarchy, and unbind may run
 * only once.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

import common.android.utils.ui.EnhancedTextInputLayout;

public class PaymentOptionsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private PaymentOptionsFragment target;

  private View buttonContinueWithoutPayDataView;

  private View buttonSaveView;

  private View mTextWhatIsCvvView;

  /**
   * Must run on the main thread, after the layout holding every id below is inflated. The quoted
   * text names the field in the error Butter Knife raises when a required view is missing or has
   * another type.
   */
  @UiThread
  public PaymentOptionsFragment_ViewBinding(final PaymentOptionsFragment target, View source) {
    this.target = target;

    // Reused for the three clickable lookups; each is cast for its fragment field and kept raw for
    // its listener.
    View view;
    target.creditCardNumber = Utils.findRequiredViewAsType(source, R.id.payment_field_credit_card_number, "field 'creditCardNumber'", AppCompatEditText.class);
    target.creditCardNumberLyt = Utils.findRequiredViewAsType(source, R.id.payment_field_credit_card_number_lyt, "field 'creditCardNumberLyt'", EnhancedTextInputLayout.class);
    target.creditCardExpirationDate = Utils.findRequiredViewAsType(source, R.id.payment_credit_card_expiration_date, "field 'creditCardExpirationDate'", EditText.class);
    target.creditCardCvv = Utils.findRequiredViewAsType(source, R.id.payment_field_credit_card_cvv, "field 'creditCardCvv'", EditText.class);
    target.ccCompany = Utils.findRequiredViewAsType(source, R.id.payment_credit_card_vendor_company, "field 'ccCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payment_button_continue_without_payment, "field 'buttonContinueWithoutPayData' and method 'onBackPressed'");
    target.buttonContinueWithoutPayData = Utils.castView(view, R.id.payment_button_continue_without_payment, "field 'buttonContinueWithoutPayData'", Button.class);
    buttonContinueWithoutPayDataView = view;
    // Butter Knife's debouncing listener drops clicks that arrive right after another one, so a
    // quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The continue-without-payment button is wired to the fragment's onBackPressed.
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_button_cta, "field 'buttonSave' and method 'onSaveClick'");
    target.buttonSave = Utils.castView(view, R.id.payment_button_cta, "field 'buttonSave'", Button.class);
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // creditCard, mDirectDebit, mDirectDebitIban, mBankAccountData and mBankIbanAccountData are
    // plain Views, bound without a type cast.
    target.creditCard = Utils.findRequiredView(source, R.id.payment_options_layout_credit_card, "field 'creditCard'");
    target.payment_text = Utils.findRequiredViewAsType(source, R.id.payment_text, "field 'payment_text'", TextView.class);
    // This EditText is bound twice: here as options, and again as the only entry of editTextViews.
    target.options = Utils.findRequiredViewAsType(source, R.id.payment_field_options_title, "field 'options'", EditText.class);
    target.mDirectDebit = Utils.findRequiredView(source, R.id.payment_options_layout_direct_debit_bank_nr, "field 'mDirectDebit'");
    target.mContactFirstName = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_first_name, "field 'mContactFirstName'", EditText.class);
    target.mBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.payment_field_account_number, "field 'mBankAccountNumber'", EditText.class);
    target.mBankAccountOwner = Utils.findRequiredViewAsType(source, R.id.payment_bank_account_owner, "field 'mBankAccountOwner'", EditText.class);
    target.mDirectDebitIban = Utils.findRequiredView(source, R.id.payment_options_layout_direct_debit_iban_bic, "field 'mDirectDebitIban'");
    target.mIbanAccountNumber = Utils.findRequiredViewAsType(source, R.id.payment_field_iban_number, "field 'mIbanAccountNumber'", EditText.class);
    target.mBankIbanAccountOwner = Utils.findRequiredViewAsType(source, R.id.payment_bank_iban_account_owner, "field 'mBankIbanAccountOwner'", EditText.class);
    target.mBankAccountData = Utils.findRequiredView(source, R.id.payment_bank_account_data, "field 'mBankAccountData'");
    target.mBankIbanAccountData = Utils.findRequiredView(source, R.id.payment_bank_iban_account_data, "field 'mBankIbanAccountData'");
    view = Utils.findRequiredView(source, R.id.payment_what_is_cvv, "field 'mTextWhatIsCvv' and method 'onCreditCardWhatIsCvvClick'");
    target.mTextWhatIsCvv = Utils.castView(view, R.id.payment_what_is_cvv, "field 'mTextWhatIsCvv'", TextView.class);
    mTextWhatIsCvvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardWhatIsCvvClick();
      }
    });
    target.mContactLastName = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_last_name, "field 'mContactLastName'", EditText.class);
    target.mContactTitle = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_title, "field 'mContactTitle'", EditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.registration_scrollView, "field 'scrollview'", NestedScrollView.class);
    // Both lookups are required and would throw rather than give null, so the list holds both
    // titles, with payment_title first.
    target.titleViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.payment_title, "field 'titleViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.payment_title2, "field 'titleViews'", TextView.class));
    target.editTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.payment_field_options_title, "field 'editTextViews'", EditText.class));
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local variable so this.target can be nulled first and the fields can still be
    // cleared.
    PaymentOptionsFragment target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment with no references into the old view hierarchy;
    // fragment code that runs after unbind sees null.
    target.creditCardNumber = null;
    target.creditCardNumberLyt = null;
    target.creditCardExpirationDate = null;
    target.creditCardCvv = null;
    target.ccCompany = null;
    target.buttonContinueWithoutPayData = null;
    target.buttonSave = null;
    target.creditCard = null;
    target.payment_text = null;
    target.options = null;
    target.mDirectDebit = null;
    target.mContactFirstName = null;
    target.mBankAccountNumber = null;
    target.mBankAccountOwner = null;
    target.mDirectDebitIban = null;
    target.mIbanAccountNumber = null;
    target.mBankIbanAccountOwner = null;
    target.mBankAccountData = null;
    target.mBankIbanAccountData = null;
    target.mTextWhatIsCvv = null;
    target.mContactLastName = null;
    target.mContactTitle = null;
    target.scrollview = null;
    target.titleViews = null;
    target.editTextViews = null;

    // The anonymous listeners capture target, so they are removed as well; otherwise the views
    // would keep the fragment reachable.
    buttonContinueWithoutPayDataView.setOnClickListener(null);
    buttonContinueWithoutPayDataView = null;
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
    mTextWhatIsCvvView.setOnClickListener(null);
    mTextWhatIsCvvView = null;
  }
}
