/*
 * Connects a PaymentAddDebitCardFragment to the views of its layout for bank account and contact
 * data. Every lookup is required, so the constructor throws if any id is missing or any view has
 * the wrong type. The eight contact fields are bound twice: once each into a named field, and once
 * together into editTextViews. No click listeners are attached, so unbind only has to clear the
 * fields, and it refuses to run twice.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class PaymentAddDebitCardFragment_ViewBinding implements Unbinder {
  /**
   * The only state held. No view is kept because nothing here gets a listener, and unbind clears
   * target to detect a repeated call.
   */
  private PaymentAddDebitCardFragment target;

  /**
   * target is not final here because no inner listener captures it.
   */
  public PaymentAddDebitCardFragment_ViewBinding(PaymentAddDebitCardFragment target, View source) {
    this.target = target;

    target.payment_selection = Utils.findRequiredViewAsType(source, R.id.payment_selection, "field 'payment_selection'", LinearLayoutCompat.class);
    // The title id comes from butterknife's R class, not the app's.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.debitHint = Utils.findRequiredViewAsType(source, R.id.debit_hint, "field 'debitHint'", TextView.class);
    target.ownerHint = Utils.findRequiredViewAsType(source, R.id.owner_hint, "field 'ownerHint'", TextView.class);
    target.paymentTypeSelection = Utils.findRequiredViewAsType(source, R.id.payment_type_selection, "field 'paymentTypeSelection'", EditText.class);
    target.paymentTypeSelectionIcon = Utils.findRequiredViewAsType(source, R.id.payment_type_selection_icon, "field 'paymentTypeSelectionIcon'", ImageView.class);
    // accountData is bound as a plain View, so any view type under that id fits.
    target.accountData = Utils.findRequiredView(source, R.id.payment_bank_iban_account_data, "field 'accountData'");
    target.buttonSave = Utils.findRequiredViewAsType(source, R.id.payment_button_cta, "field 'buttonSave'", Button.class);
    // The IBAN, BIC and account owner inputs are not part of editTextViews, so code that walks
    // that list touches only the contact fields.
    target.mIbanAccountNumber = Utils.findRequiredViewAsType(source, R.id.payment_field_iban_number, "field 'mIbanAccountNumber'", EditText.class);
    target.mBicAccountNumber = Utils.findRequiredViewAsType(source, R.id.payment_field_bic_number, "field 'mBicAccountNumber'", EditText.class);
    target.paymentBankIbanAccountOwner = Utils.findRequiredViewAsType(source, R.id.payment_bank_iban_account_owner, "field 'paymentBankIbanAccountOwner'", EditText.class);
    // editText_contactTitle and contactCountry also reappear in editTextViews, at its first and
    // last positions.
    target.editText_contactTitle = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_title, "field 'editText_contactTitle'", EditText.class);
    target.contactCountry = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_Country, "field 'contactCountry'", EditText.class);
    // These first-name and last-name ids are required here, so this layout must contain them or
    // binding throws.
    target.paymentContactFirstName = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_first_name, "field 'paymentContactFirstName'", EditText.class);
    target.paymentContactLastName = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_last_name, "field 'paymentContactLastName'", EditText.class);
    target.paymentContactStreet = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_street, "field 'paymentContactStreet'", EditText.class);
    target.paymentContactStreetNumer = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_street_number, "field 'paymentContactStreetNumer'", EditText.class);
    target.paymentContactPostalCode = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_postal_code, "field 'paymentContactPostalCode'", EditText.class);
    target.paymentContactTown = Utils.findRequiredViewAsType(source, R.id.registration_field_contact_Town, "field 'paymentContactTown'", EditText.class);
    // The list holds the same eight EditText objects as the named contact fields, in this order:
    // title, first name, last name, street, street number, postal code, town, country. Country
    // comes last here although it is bound second above. Required lookups never yield null, so
    // listFilteringNull never shortens the list.
    target.editTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_title, "field 'editTextViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_first_name, "field 'editTextViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_last_name, "field 'editTextViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_street, "field 'editTextViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_street_number, "field 'editTextViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_postal_code, "field 'editTextViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_Town, "field 'editTextViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.registration_field_contact_Country, "field 'editTextViews'", EditText.class));
  }

  @Override
  public void unbind() {
    PaymentAddDebitCardFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment_selection = null;
    target.title = null;
    target.subTitle = null;
    target.debitHint = null;
    target.ownerHint = null;
    target.paymentTypeSelection = null;
    target.paymentTypeSelectionIcon = null;
    target.accountData = null;
    target.buttonSave = null;
    target.mIbanAccountNumber = null;
    target.mBicAccountNumber = null;
    target.paymentBankIbanAccountOwner = null;
    target.editText_contactTitle = null;
    target.contactCountry = null;
    target.paymentContactFirstName = null;
    target.paymentContactLastName = null;
    target.paymentContactStreet = null;
    target.paymentContactStreetNumer = null;
    target.paymentContactPostalCode = null;
    target.paymentContactTown = null;
    // Setting editTextViews to null drops only the list; the EditText objects it held are not
    // changed.
    target.editTextViews = null;
  }
}
