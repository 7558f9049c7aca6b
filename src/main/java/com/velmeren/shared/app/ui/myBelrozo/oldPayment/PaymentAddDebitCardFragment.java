/*
 * Shows a form for adding or changing a direct-debit bank account (IBAN, BIC and whether the
 * member owns the account) and sends it through PaymentAddDebitCardPresenter. A PaymentResponse
 * passed in the arguments puts the screen in change mode: it hides the payment-type picker,
 * prefills IBAN and BIC, sets the owner choice and switches titles and result messages. Choosing
 * "not the owner" reveals the owner contact fields, and saving then sends them along with the
 * account data. Saving checks the fields and the network, shows the spinner and calls the
 * presenter, whose results come back through onInsertSuccess, showDialog or onInsertFailed. The
 * presenter is injected in onCreate, attached in onViewCreated, asked for account data in onStart
 * (answered via showBankInfo) and released in onStop and onDestroyView.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.RegistrationCountry;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.json.paymentResponse.BankAccountData;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.presenters.PaymentAddDebitCardPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.InstrinsIconHelper;
import com.velmeren.shared.app.views.PaymentAddDebitCardView;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ToastExtensions;
import com.common.android.utils.interfaces.Command;
import com.common.android.utils.logging.Logger;
import com.hbb20.CountryCodePicker;
import com.zplesac.connectionbuddy.ConnectionBuddy;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.localization.Localization;
import common.android.utils.ui.AutoAddTextWatcher;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.components.CustomDialog;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PaymentAddDebitCardFragment extends BaseFragment implements PaymentAddDebitCardView {

  @BindView(R.id.debit_hint)
  TextView debitHint = null;

  @BindView(R.id.owner_hint)
  TextView ownerHint = null;

  @BindView(R.id.registration_field_contact_first_name)
  EditText paymentContactFirstName = null;
  @BindView(R.id.registration_field_contact_last_name)
  EditText paymentContactLastName = null;
  @BindView(R.id.registration_field_contact_street)
  EditText paymentContactStreet = null;
  @BindView(R.id.registration_field_contact_street_number)
  EditText paymentContactStreetNumer = null;
  @BindView(R.id.registration_field_contact_postal_code)
  EditText paymentContactPostalCode = null;
  @BindView(R.id.registration_field_contact_Town)
  EditText paymentContactTown = null;
  @BindView(R.id.registration_field_contact_Country)
  EditText contactCountry = null;

  @BindView(R.id.registration_field_contact_title)
  EditText editText_contactTitle = null;
  /**
   * Assigned each time the title context menu is built and used right after by
   * setTextForMenuContactSalutation.
   */
  private MenuItem menuItemContactSalutationFemale;
  private MenuItem menuItemContactSalutationMale;
  /**
   * The eight owner contact fields that the listener setup, validation, valid-icon reset and
   * keyboard hiding all loop over; paymentTypeSelection, the owner selector, IBAN and BIC are not
   * in this list.
   */
  @BindViews({R.id.registration_field_contact_title, R.id.registration_field_contact_first_name, R.id.registration_field_contact_last_name, R.id.registration_field_contact_street, R.id.registration_field_contact_street_number, R.id.registration_field_contact_postal_code, R.id.registration_field_contact_Town, R.id.registration_field_contact_Country})
  protected List<EditText> editTextViews;
  private RelativeLayout spinningLoadingIndicatorLayout;
  @Inject
  PaymentAddDebitCardPresenter mAddDebitCardPresenter;

  @BindView(R.id.payment_selection)
  LinearLayoutCompat payment_selection;
  @BindView(butterknife.R.id.title)
  TextView title = null;
  @BindView(R.id.subTitle)
  TextView subTitle = null;
  @BindView(R.id.payment_field_bic_number)
  EditText mBicAccountNumber;
  @BindView(R.id.payment_field_iban_number)
  EditText mIbanAccountNumber;
  @BindView(R.id.payment_bank_iban_account_owner)
  EditText paymentBankIbanAccountOwner;
  @BindView(R.id.payment_type_selection)
  EditText paymentTypeSelection;

  @BindView(R.id.payment_button_cta)
  Button buttonSave;

  @BindView(R.id.payment_bank_iban_account_data)
  View accountData;

  /**
   * Rebuilt on each open; onItemClickedAccountOwnerDialog dismisses whichever instance was created
   * last.
   */
  private PaymentTypeDialog dialogFragmentPaymentType;
  private AccountOwnerDialog dialogFragmentAccountOwner;
  /**
   * Defaults to true and decides whether the owner block is visible, whether contact fields are
   * validated on save and which presenter overload is called.
   */
  private boolean isDebitCardOwner = true;

  @BindView(R.id.payment_type_selection_icon)
  ImageView paymentTypeSelectionIcon;

  /**
   * receives payment data
   */
  private PaymentResponse paymentResponse;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before onViewCreated, because setPresenter dereferences the injected
    // mAddDebitCardPresenter there.
    getComponent(ApplicationComponent.class).inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_payment_add_debit_card;
  }

    @Override
  public void setFonts() {
    ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
    ViewExtensions.setFont(debitHint, FontType.REGULAR_AUTO.getFont());
    ViewExtensions.setFont(subTitle, FontType.REGULAR_AUTO_SPECIAL.getFont());
    ViewExtensions.setFont(buttonSave, FontType.BOLD_AUTO_SPECIAL.getFont());
    ViewExtensions.setFont(paymentTypeSelection, FontType.BOLD_AUTO_SPECIAL.getFont());
    ViewExtensions.setFont(mIbanAccountNumber, FontType.MEDIUM_AUTO_SPECIAL.getFont());
    ViewExtensions.setFont(mBicAccountNumber, FontType.MEDIUM_AUTO_SPECIAL.getFont());
    ViewExtensions.setFont(paymentBankIbanAccountOwner, FontType.BOLD_AUTO_SPECIAL.getFont());
    ViewExtensions.setFont(ownerHint, FontType.BOLD_AUTO_SPECIAL.getFont());
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    setDefaultAndPreferedCountries();
    // paymentResponse is read before super.onViewCreated so that base-class steps reaching
    // overrides such as localize, which branches on this field, see the mode already chosen.
    setPresenter();
    Bundle arguments = getArguments();
    if (arguments != null) {
      paymentResponse = arguments.getParcelable(PaymentResponse.class.getCanonicalName());
    }
    super.onViewCreated(view, savedInstanceState);
    setUpLoadingSpinner(view);
    // Both a click and a focus listener open the dialog: on Android the first tap on a focusable
    // EditText only gives it focus without firing onClick, so the focus listener covers that first
    // tap.
    paymentTypeSelection.setOnClickListener(view1 -> choosePaymentType());
    paymentTypeSelection.setOnFocusChangeListener((view12, hasFocus) -> {
      if (hasFocus){
        choosePaymentType();
      }
    });
    paymentBankIbanAccountOwner.setOnClickListener(view1 -> chooseAccountOwner());
    paymentBankIbanAccountOwner.setOnFocusChangeListener((view12, hasFocus) -> {
      if (hasFocus){
        chooseAccountOwner();
      }
    });

    addTextWatcher(mBicAccountNumber, () ->{
      // Runs on every keystroke; any non-empty BIC gets the valid icon, and an empty one loses it.
      InstrinsIconHelper.setIntrinsicValidationIcon(mBicAccountNumber, !TextUtils.isEmpty(mBicAccountNumber.getText()));
    });

    addTextWatcher(mIbanAccountNumber, () ->{
      InstrinsIconHelper.setIntrinsicValidationIcon(mIbanAccountNumber, !TextUtils.isEmpty(mIbanAccountNumber.getText()));
    });

    // Inserts a space at positions 4, 8, 12, 16 and 20, grouping the IBAN into blocks of four for
    // display. updateDebitCardInformation removes the spaces again.
    mIbanAccountNumber.addTextChangedListener(new AutoAddTextWatcher(mIbanAccountNumber,
            " ",
            4,
            8,12,16,20));

    if(DebugMenu.isBelrozo()) {
      // setMaxHeight takes pixels; this limit applies only to the isBelrozo variant.
      mIbanAccountNumber.setMaxHeight((int) (22 * getResources().getDisplayMetrics().density));
    }

    buttonSave.setOnClickListener(v -> {
      saveDebitCardData();
    });

    // Change mode hides the payment-type picker, so switching to a credit card is offered only
    // when adding.
    if (paymentResponse != null){
      com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely(paymentTypeSelection);
      com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely(paymentTypeSelectionIcon);
      insertDebitCardDataInUi();
    }

    // These listeners replace any earlier focus listener on the contact fields. The owner selector
    // and payment-type field are not in editTextViews, so their focus listeners from above stay in
    // place.
    for (EditText editText : editTextViews) {
      editText.setTag(0);
      editText.setOnEditorActionListener(createEditorActionListener(editText));
      editText.setOnFocusChangeListener(createFocusChangeListener(editText));
      editText.addTextChangedListener(createTextWatcher(editText));
    }

    if (paymentResponse == null) {
      isDebitCardOwner = true;
    } else {
      // Only the exact, case-sensitive string "yes" marks the member as owner; "no", "Yes" or any
      // other value leaves the owner block visible.
      if (paymentResponse.getBankAccountData().getAccountIsMemberOwner().equals("yes")) {
        isDebitCardOwner = true;
      } else {
        isDebitCardOwner = false;
      }
    }

    if (paymentResponse != null) {
      if (paymentResponse.getBankAccountData().getAccountIBAN() != null) {
        // Setting the IBAN runs the AutoAddTextWatcher, so a stored unspaced IBAN is shown grouped
        // in fours.
        mIbanAccountNumber.setText(paymentResponse.getBankAccountData().getAccountIBAN());
        mBicAccountNumber.setText(paymentResponse.getBankAccountData().getAccountBIC());
      }
    }

    paymentBankIbanAccountOwner.setText(isDebitCardOwner ? Localization.getString(R.string.add_payment_debit_owner_selection_user_owner_yes):Localization.getString(R.string.add_payment_debit_owner_selection_debit_owner_no));
    // Hides or shows the owner contact block to match isDebitCardOwner, as
    // onItemClickedAccountOwnerDialog does later with GONE and VISIBLE.
    com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely(isDebitCardOwner, accountData);

   setListener();
    AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_PaymentChangeIBAN));
  }

  private void setPresenter() {
    mAddDebitCardPresenter.setView(this);
  }

  @Override
  public void onDestroyView(){
    // The presenter is released before the base class tears the views down.
    mAddDebitCardPresenter.onDestroy();
    super.onDestroyView();
  }

  private void insertDebitCardDataInUi() {
  }

  @Override
  public void localize() {
    if (paymentResponse != null) {
      Localization.localizeWith(title, R.string.change_payment_debit_title);
      Localization.localizeWith(subTitle, R.string.change_payment_debit_sub_title);
      Localization.localizeWith(buttonSave, R.string.change_payment_button_change);
    } else {
      Localization.localizeWith(title, R.string.add_payment_title);
      Localization.localizeWith(subTitle, R.string.add_payment_sub_title);
      Localization.localizeWith(buttonSave, R.string.optional_payment_button_cta);
    }

    Localization.localizeWith(paymentTypeSelection, R.string.add_payment_selection_debit_card);
    Localization.localizeWith(paymentBankIbanAccountOwner, R.string.add_payment_debit_owner_selection_placeholder);

    Localization.localizeWith(debitHint, R.string.add_payment_debit_hint);
    Localization.localizeWith(ownerHint, R.string.add_payment_debit_owner_hint);

  }

  private void setUpLoadingSpinner(View view) {
    // Looked up from the root view, so the spinner and its text may sit outside this fragment's
    // own layout.
    TextView paymentInProgressWording = view.getRootView().findViewById(R.id.payment_in_progress_text);
    paymentInProgressWording.setText(Localization.getString(R.string.payment_in_progress));
    spinningLoadingIndicatorLayout = view.getRootView().findViewById(R.id.spinning_loading_indicator_layout);
    ImageView spinnaz = view.getRootView().findViewById(R.id.spinning_loading_indicator);
    // The background must be an animation-list drawable for the cast below to succeed; SRC_ATOP
    // tints every frame with the primary colour. The animation starts now, and only the layout's
    // visibility is toggled later.
    spinnaz.setBackgroundResource(R.drawable.spinning_animation);
    AnimationDrawable frameAnimation = (AnimationDrawable) spinnaz.getBackground();
    frameAnimation.setColorFilter(ResourceExtensions.color(R.color.primary), PorterDuff.Mode.SRC_ATOP);
    frameAnimation.start();
  }
  public void choosePaymentType(){
    dialogFragmentPaymentType = new PaymentTypeDialog();
    // Only the credit-card entry acts: it switches to PaymentAddCreditCardFragment. Rows that are
    // not TextViews, and any other text, are ignored.
    dialogFragmentPaymentType.setOnItemClickListener((text, view, position) -> onItemClickedPaymentTypeDialog(text, view, position));
    dialogFragmentPaymentType.show(getChildFragmentManager(), dialogFragmentPaymentType.getTag());
  }
  private void onItemClickedPaymentTypeDialog(String text, View view, int position) {
    if (!(view instanceof TextView)) {
      return;
    }
   if ( text.equals(Localization.getString(R.string.add_payment_selection_credit_card))) {
     paymentTypeSelection.setText(Localization.getString(R.string.add_payment_selection_credit_card));
     changeFragment(requireActivity(), new PaymentAddCreditCardFragment());
    }
  }

  public void chooseAccountOwner(){
    dialogFragmentAccountOwner = new AccountOwnerDialog();
    dialogFragmentAccountOwner.setOnItemClickListener((text, view, position) -> onItemClickedAccountOwnerDialog(text, view, position));
    dialogFragmentAccountOwner.show(getChildFragmentManager(), dialogFragmentAccountOwner.getTag());
  }

  private void onItemClickedAccountOwnerDialog(String text, View view, int position) {
    paymentBankIbanAccountOwner.setText(text);
    // Matched against the localized "not owner" text ignoring case; any other choice counts as
    // owner and hides the owner block.
    if (text.equalsIgnoreCase(Localization.getString(R.string.add_payment_debit_owner_selection_debit_owner_no))){
      accountData.setVisibility(View.VISIBLE);
      isDebitCardOwner =false;
    } else {
      accountData.setVisibility(View.GONE);
      isDebitCardOwner = true;
    }

    // Runs only in change mode.
    if (paymentResponse != null) {
      updateUiIconsByClientValidationDebitCard();
    }

    dialogFragmentAccountOwner.dismiss();
  }

  private void updateUiIconsByClientValidationDebitCard() {
  }

  private void saveDebitCardData() {
    // Validation runs before the network check. The spinner shown here is hidden again by
    // showDialog or by the OK button of the onInsertFailed dialog.
    updateUiIconsByClientValidationDebitCard();
    if (hasEnteredValidDebitCardInformation()) {
      if (ConnectionBuddy.getInstance().hasNetworkConnection()) {
        com.common.android.utils.extensions.ViewExtensions.showViews(spinningLoadingIndicatorLayout);
        updateDebitCardInformation();
      } else {
        DialogFactory.createErrorDialog(Localization.getString(R.string.error_no_connection_body)).show();
      }
    }
  }

  private void updateDebitCardInformation() {
    HashMap<String, String> prameterMap = new HashMap<>();
    // Strips every whitespace run, undoing the display grouping: "AB12 3456 7890" is sent as
    // "AB1234567890". The BIC is sent exactly as typed.
    prameterMap.put("accountIban", mIbanAccountNumber.getText().toString().trim().replaceAll("\\s+", ""));
    prameterMap.put("accountBic", mBicAccountNumber.getText().toString());
    prameterMap.put("accountIsMemberOwner", isDebitCardOwner ? "yes" : "no");
    // Owner contact fields go into the map only when the member is not the owner, so each insert
    // method reads only keys this method has put.
    if (!isDebitCardOwner) {
      prameterMap.put("accountOwnerFirstName", paymentContactFirstName.getText().toString());
      prameterMap.put("accountOwnerLastName", paymentContactLastName.getText().toString());
      prameterMap.put("accountOwnerStreet", paymentContactStreet.getText().toString());
      prameterMap.put("accountOwnerStreetNr", paymentContactStreetNumer.getText().toString());
      prameterMap.put("accountOwnerZipCode", paymentContactPostalCode.getText().toString());
      prameterMap.put("accountOwnerCity", paymentContactTown.getText().toString());
      prameterMap.put("accountOwnerCountry", contactCountry.getText().toString());
      insertDebitCardOwnerNoDataUsingRequestProvider(prameterMap);
    } else {
      insertDebitCardOwnerYesDataUsingRequestProvider(prameterMap);
    }
  }

  private void insertDebitCardOwnerYesDataUsingRequestProvider(HashMap<String, String> prameterMap) {
    // The values are Strings, so toString() returns them unchanged; this overload sends no owner
    // contact data.
    mAddDebitCardPresenter.insertDebitCard(prameterMap.get("accountIban").toString(),
            prameterMap.get("accountBic").toString(),
            prameterMap.get("accountIsMemberOwner").toString(),
            (response) -> {
              showDialog(response);
            });
  }

  private void insertDebitCardOwnerNoDataUsingRequestProvider(HashMap<String, String> prameterMap) {
    mAddDebitCardPresenter.insertDebitCard(prameterMap.get("accountIban").toString(),
            prameterMap.get("accountBic").toString(),
            prameterMap.get("accountIsMemberOwner").toString(),
            prameterMap.get("accountOwnerFirstName").toString(),
            prameterMap.get("accountOwnerLastName").toString(),
            prameterMap.get("accountOwnerStreet").toString(),
            prameterMap.get("accountOwnerStreetNr").toString(),
            prameterMap.get("accountOwnerZipCode").toString(),
            prameterMap.get("accountOwnerCity").toString(),
            prameterMap.get("accountOwnerCountry").toString(),
            (response) -> {
              showDialog(response);
            });
  }

  /**
   * The message wording depends on the fragment's paymentResponse field (add or change mode), not
   * on the response parameter. Only errorNo 1014 takes the error branch; any other value, such as
   * 0, is shown as success.
   */
  private void showDialog(PaymentResponse response) {
    Logger.v(tag(), "[updateDebitCardInformation] insertDebitCard success" + response);
    com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely(spinningLoadingIndicatorLayout);
    if (response.getError().getErrorNo() == 1014) {
      final CustomDialog dialog = DialogFactory.createErrorDialog(Localization.getString(paymentResponse == null ? R.string.add_payment_debit_error_incomplete_information : R.string.change_payment_dialog_error));
      dialog.setOkClickListener(view -> {
        dialog.dismiss();
      }).show();
    } else {
      final CustomDialog dialog = DialogFactory.createSuccessDialog(Localization.getString(paymentResponse == null ? R.string.insert_payment_info_success : R.string.change_payment_dialog_success), null);
      dialog.setOkClickListener(view -> {
        // When the fragment is attached and a route handler was set, the OK button hands
        // navigation to it, and any exception it throws goes to toCrashlyticsAndLogout. Otherwise
        // every contact field is marked valid.
        if (isAdded() && onCustomRouteHandler != null) {
          try {
            onCustomRouteHandler.execute(PaymentAddDebitCardFragment.this);
          }catch (Exception ex){
            Extensions.toCrashlyticsAndLogout(ex);
          }
        } else {
          updateUiIconsForDebitCard();
        }

        dialog.dismiss();

      }).show();
    }
  }

  private void updateUiIconsForDebitCard() {
    // Guards against the dialog's OK button being tapped after the fragment has been detached.
    if (!isAdded()) return;
    for (EditText editText : editTextViews) {
      InstrinsIconHelper.setValidIntrinsicIcon(editText);
    }
  }

  /**
   * When the member owns the account, this always returns true. Otherwise it stops at the first
   * contact field whose check gives a non-empty message and shows that message; a null result
   * counts as a pass.
   */
  private boolean hasEnteredValidDebitCardInformation() {
    if (!isDebitCardOwner) {
      for (EditText editText : editTextViews) {
        String errorMessage = checkEditText(editText);
        if (!TextUtils.isEmpty(errorMessage)) {
          DialogFactory.createErrorDialog(errorMessage).show();
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Only onTextChanged calls the runnable, so it fires on each edit while the text already holds
   * the new characters.
   */
  private void addTextWatcher(EditText editText, Runnable runnable) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        runnable.run();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }


    });
  }


  @Override
  public String getTitle() {
    return Localization.getString(R.string.screen_title_add_payment_debit_card);
  }

  private void setListener() {
    com.common.android.utils.extensions.ViewExtensions.addContextMenu(editText_contactTitle, this);
    com.common.android.utils.extensions.ViewExtensions.addContextMenu(contactCountry, this);
    // With a null key listener the keyboard cannot edit these fields; their text comes only from
    // the context menus built in onCreateContextMenu.
    editText_contactTitle.setKeyListener(null);
    contactCountry.setKeyListener(null);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    MenuInflater minflater = getActivity().getMenuInflater();
    if (v == editText_contactTitle) {
      minflater.inflate(R.menu.registration_menu_contact_title, menu);
      menuItemContactSalutationFemale = menu.findItem(R.id.registration_menu_contact_title_selection_female);
      menuItemContactSalutationMale = menu.findItem(R.id.registration_menu_contact_title_selection_male);
      setTextForMenuContactSalutation();
    }
    if (v == contactCountry) {
      // Items added with menu.add(title) carry the default item id, so onContextItemSelected
      // handles them in its default branch and writes the title into contactCountry.
      for (RegistrationCountry registrationCountry : RegistrationCountry.values()) {
        menu.add(registrationCountry.value);
      }
    }
  }

  private void setDefaultAndPreferedCountries() {
    CountryCodePicker ccp = getActivity().findViewById(R.id.country_code_picker);
    // The picker belongs to the activity and may be absent, in which case nothing is set.
    if (ccp == null) {
      return;
    }
    if (DebugMenu.isCircle()) {
      ccp.setDefaultCountryUsingNameCode("gb");
      ccp.setCountryPreference("gb,ie,au,us");
    }
  }

  private void setTextForMenuContactSalutation() {
    menuItemContactSalutationFemale.setTitle(Localization.getString(R.string.mrs));
    menuItemContactSalutationMale.setTitle(Localization.getString(R.string.mr));
  }

  @Override
  public boolean onContextItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case R.id.registration_menu_contact_title_selection_male:
      // Both salutation items write their title into the field and then move focus to the
      // first-name field.
      case R.id.registration_menu_contact_title_selection_female: {
        editText_contactTitle.setText(item.getTitle());
        com.common.android.utils.extensions.ViewExtensions.focusView(paymentContactFirstName, this);
        break;
      }
      default: {
        contactCountry.setText(item.getTitle());
        break;
      }
    }
    return super.onContextItemSelected(item);
  }


  private TextView.OnEditorActionListener createEditorActionListener(EditText editText) {
    return (textView, actionId, event) -> {
      // Checks only on Next or Done. Returning false leaves the action unconsumed, so the keyboard
      // still moves focus or closes as usual.
      if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
        String errorMessage = checkEditText(textView);
        if (errorMessage == null) {
          InstrinsIconHelper.setValidIntrinsicIcon(editText);
        } else {
          InstrinsIconHelper.setInvalidIntrinsicIcon(editText);
          ToastExtensions.toast(errorMessage);
        }
      }
      return false;
    };
  }

  /**
   * Returns null for a valid field, a message for an invalid one, and "" for a null view. Callers
   * testing TextUtils.isEmpty treat "" as a pass, while callers comparing with null treat it as
   * invalid.
   */
  private String checkEditText(TextView textView) {
    if (textView == null) {
      return "";
    }
    // no field-specific validation rules are defined, every field is accepted
    switch (textView.getId()) {
    }
    return null;
  }

  private View.OnFocusChangeListener createFocusChangeListener(EditText editText) {

    return (view, hasFocus) -> {
      // Fields are checked only when they lose focus; gaining focus changes nothing.
      if (hasFocus) {
        return;
      }
      checkAndUpdateForErrorsInEditText(editText);
    };
  }

  private void checkAndUpdateForErrorsInEditText(EditText editText) {
    String errorMessage = checkEditText(editText);
    if (errorMessage == null) {
      InstrinsIconHelper.setValidIntrinsicIcon(editText);
    } else {
      InstrinsIconHelper.setInvalidIntrinsicIcon(editText);
    }
  }

  private boolean validateAllInputFields() {
    for (EditText editText : editTextViews) {
      String errorMessage = checkEditText(editText);
      if (!TextUtils.isEmpty(errorMessage)) {
        DialogFactory.createErrorDialog(errorMessage).show();
        return false;
      }
    }
    return true;
  }


  private TextWatcher createTextWatcher(EditText editText) {
    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Only sets the valid icon, never the invalid one, so a field marked invalid is cleared
        // once its text passes the check again.
        if (checkEditText(editText) == null) {
          InstrinsIconHelper.setValidIntrinsicIcon(editText);
        }
      }
    };
  }

  @Override
  protected View[] viewsThatHideKeyboardWhenLostFocus() {
    // Hiding the keyboard on focus loss applies to the eight contact fields only.
    return editTextViews.toArray(new View[editTextViews.size()]);
  }

  /**
   * Optional route run after a successful save; when null, the success dialog only marks the
   * fields valid.
   */
  Command<BaseFragment> onCustomRouteHandler;

  public void setOnCustomRouteHandler(Command<BaseFragment> onCustomRouteHandler) {
    this.onCustomRouteHandler = onCustomRouteHandler;
  }

  @Override
  public void onInsertSuccess(final Command<PaymentResponse> onSuccessHandler, final PaymentResponse paymentResponse) {
    // A null response is dropped without calling the handler.
    if (paymentResponse != null) {
      onSuccessHandler.execute(paymentResponse);
    }
  }

  @Override
  public void onInsertFailed(Exception ex) {
    ex.printStackTrace();
    Extensions.toCrashlyticsAndLogout(ex);

    // The wording follows the same add-or-change choice as showDialog. In change mode the OK
    // button also pops the back stack, which requires the host activity to be a
    // GeneralBaseActivity.
    final CustomDialog dialog = DialogFactory.createErrorDialog(Localization.getString(paymentResponse == null ? R.string.add_payment_debit_error_incomplete_information : R.string.change_payment_dialog_error));
    dialog.setOkClickListener(view -> {
      com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely(spinningLoadingIndicatorLayout);
      dialog.dismiss();
      if (paymentResponse != null) {
        ((GeneralBaseActivity) requireActivity()).popBackStack();
      }

    }).show();
  }

  @Override
  public void showBankInfo(final BankAccountData bankAccountData) {
    // Only non-null values overwrite the fields; the IBAN passes through the grouping watcher as
    // it does in onViewCreated.
    if (bankAccountData.getAccountIBAN() != null) {
      mIbanAccountNumber.setText(bankAccountData.getAccountIBAN());
    }
    if (bankAccountData.getAccountBIC() != null) {
      mBicAccountNumber.setText(bankAccountData.getAccountBIC());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on each start, so coming back to the screen asks for the account data again.
    mAddDebitCardPresenter.fetchAccountData();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Paired with fetchAccountData in onStart.
    mAddDebitCardPresenter.onStop();
  }
}
