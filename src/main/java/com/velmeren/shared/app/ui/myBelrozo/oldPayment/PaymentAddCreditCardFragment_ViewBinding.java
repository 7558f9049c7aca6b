/*
 * Connects a PaymentAddCreditCardFragment to the views of its layout. The constructor resolves
 * each view by resource id in the source view and assigns it to the fragment's fields. It also
 * makes the CVV help text clickable so that a click calls onCreditCardWhatIsCvvClick. Two
 * contact-name fields are optional and stay null when the layout lacks them. unbind clears every
 * field and the CVV listener and may be called only once.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

import common.android.utils.ui.EnhancedTextInputLayout;

public class PaymentAddCreditCardFragment_ViewBinding implements Unbinder {
  private PaymentAddCreditCardFragment target;

  /**
   * The CVV help view, held so unbind can detach its listener.
   */
  private View view7f0a0320;

  public PaymentAddCreditCardFragment_ViewBinding(final PaymentAddCreditCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.payment_selection = Utils.findRequiredViewAsType(source, R.id.payment_selection, "field 'payment_selection'", LinearLayoutCompat.class);
    // The title id comes from butterknife's R class rather than the app's, so the layout needs a
    // view carrying that id.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'titleInfo'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.paymentTypeSelection = Utils.findRequiredViewAsType(source, R.id.payment_type_selection, "field 'paymentTypeSelection'", EditText.class);
    target.paymentTypeSelectionIcon = Utils.findRequiredViewAsType(source, R.id.payment_type_selection_icon, "field 'paymentTypeSelectionIcon'", ImageView.class);
    // creditCard is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.creditCard = Utils.findRequiredView(source, R.id.payment_options_layout_credit_card, "field 'creditCard'");
    target.buttonSave = Utils.findRequiredViewAsType(source, R.id.payment_button_cta, "field 'buttonSave'", Button.class);
    target.ccCompany = Utils.findRequiredViewAsType(source, R.id.payment_credit_card_vendor_company, "field 'ccCompany'", TextView.class);
    target.creditCardNumberLyt = Utils.findRequiredViewAsType(source, R.id.payment_field_credit_card_number_lyt, "field 'creditCardNumberLyt'", EnhancedTextInputLayout.class);
    target.creditCardNumber = Utils.findRequiredViewAsType(source, R.id.payment_field_credit_card_number, "field 'creditCardNumber'", AppCompatEditText.class);
    target.creditCardExpirationDate = Utils.findRequiredViewAsType(source, R.id.payment_credit_card_expiration_date, "field 'creditCardExpirationDate'", EditText.class);
    target.creditCardCvv = Utils.findRequiredViewAsType(source, R.id.payment_field_credit_card_cvv, "field 'creditCardCvv'", EditText.class);
    // Looked up once as a View, so one reference both fills mTextWhatIsCvv and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.payment_what_is_cvv, "field 'mTextWhatIsCvv' and method 'onCreditCardWhatIsCvvClick'");
    target.mTextWhatIsCvv = Utils.castView(view, R.id.payment_what_is_cvv, "field 'mTextWhatIsCvv'", TextView.class);
    view7f0a0320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This captures the constructor's target, not the field, so the listener holds the
        // fragment until unbind removes it.
        target.onCreditCardWhatIsCvvClick();
      }
    });
    // Optional lookups return null instead of throwing when no view has the id, so the fragment
    // has to null-check mContactFirstName and mContactLastName before using them.
    target.mContactFirstName = Utils.findOptionalViewAsType(source, R.id.registration_field_contact_first_name, "field 'mContactFirstName'", EditText.class);
    target.mContactLastName = Utils.findOptionalViewAsType(source, R.id.registration_field_contact_last_name, "field 'mContactLastName'", EditText.class);
  }

  @Override
  public void unbind() {
    PaymentAddCreditCardFragment target = this.target;
    // A second call throws; the local copy lets this.target be cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment_selection = null;
    target.title = null;
    target.titleInfo = null;
    target.subTitle = null;
    target.paymentTypeSelection = null;
    target.paymentTypeSelectionIcon = null;
    target.creditCard = null;
    target.buttonSave = null;
    target.ccCompany = null;
    target.creditCardNumberLyt = null;
    target.creditCardNumber = null;
    target.creditCardExpirationDate = null;
    target.creditCardCvv = null;
    target.mTextWhatIsCvv = null;
    target.mContactFirstName = null;
    target.mContactLastName = null;

    // Detaching the listener releases its captured fragment reference.
    view7f0a0320.setOnClickListener(null);
    view7f0a0320 = null;
  }
}
