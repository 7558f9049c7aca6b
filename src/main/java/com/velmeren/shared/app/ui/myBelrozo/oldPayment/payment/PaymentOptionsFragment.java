/*
 * Lets the user view, enter and submit credit-card details for payment. When the view is created,
 * the fragment asks the presenter for stored payment data and copies any returned card fields into
 * the form. While the user types, the number is checked with the Luhn test and the card brand is
 * shown, and the expiry date is chosen from a month/year picker. On save, the three inputs are
 * checked locally, the payment public key is fetched twice, the card is encrypted with Adyen
 * client-side encryption, and the result is sent through the presenter. The presenter reports back
 * through the PaymentOptionsView callbacks, which clear the loading spinner and show an error or
 * success dialog.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment.payment;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.errors.InsertPaymentError;
import com.velmeren.shared.app.model.json.paymentResponse.CreditCardData;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.payment.CreditCard;
import com.velmeren.shared.app.model.payment.CreditCardCompanies;
import com.velmeren.shared.app.network.BelrozoClient;
import com.velmeren.shared.app.presenters.PaymentOptionsPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.velmeren.shared.app.ui.date.DialogDatePicker;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.InstrinsIconHelper;
import com.velmeren.shared.app.ui.myBelrozo.oldPayment.PaymentCVVHelperFragment;
import com.velmeren.shared.app.views.PaymentOptionsView;
import com.adyen.clientencryption.Card;
import com.adyen.clientencryption.Encrypter;
import com.adyen.clientencryption.EncrypterException;
import com.common.android.utils.creditcard.Luhn;
import com.common.android.utils.extensions.CalendarExtensions;
import com.common.android.utils.extensions.CreditCardValidationExtensions;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ToastExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.interfaces.Command;
import com.common.android.utils.logging.Logger;
import com.zplesac.connectionbuddy.ConnectionBuddy;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.services.UtilService;
import common.android.utils.ui.AutoAddTextWatcher;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.EnhancedTextInputLayout;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.components.CustomDialog;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view. For the public-key and insert requests, the presenter is handed
 * a Command, and the matching callback below runs that Command with the response. This lets each
 * request site say what to do next without keeping any state between the steps.
 */
public class PaymentOptionsFragment extends BaseFragment implements PaymentOptionsView {

    //region CONSTANTS
    private static final boolean USE_ONLY_CREDIT_CARD_PAYMENT = true;
    private static final boolean USE_TEST_CREDIT_SAMPLE_DATA = false;
    //endregion

    //region FIELDS

    //region Data Fields

    @BindView(R.id.payment_field_credit_card_number)
    AppCompatEditText creditCardNumber;

    /**
     * Wraps the card-number field. Its hint is set in localize() rather than on the field itself.
     */
    @BindView(R.id.payment_field_credit_card_number_lyt)
    EnhancedTextInputLayout creditCardNumberLyt;

    /**
     * Not typed into directly. A click or focus opens the month/year picker, and the picker writes
     * text such as "04.2027" back here.
     */
    @BindView(R.id.payment_credit_card_expiration_date)
    EditText creditCardExpirationDate;

    @BindView(R.id.payment_field_credit_card_cvv)
    EditText creditCardCvv;

    /**
     * Shows the displayed card company name. fillCreditCardDetailsFrmUI matches this text against
     * the server's list of companies, so the text it holds when Save is pressed decides which
     * company is sent.
     */
    @BindView(R.id.payment_credit_card_vendor_company)
    TextView ccCompany;

    @BindView(R.id.payment_button_continue_without_payment)
    Button buttonContinueWithoutPayData;

    @BindView(R.id.payment_button_cta)
    Button buttonSave;

    /**
     * Optional. When it is set, the OK button of the success dialog hands this fragment to the
     * handler instead of refreshing the validation icons.
     */
    public void setOnCustomRouteHandler(Command<BaseFragment> onCustomRouteHandler) {
        this.onCustomRouteHandler = onCustomRouteHandler;
    }

    Command<BaseFragment> onCustomRouteHandler;

    @BindView(R.id.payment_options_layout_credit_card)
    View creditCard;

    @BindView(R.id.payment_text)
    TextView payment_text;

//endregion

    @BindView(R.id.payment_field_options_title)
    EditText options;

    /**
     * This view and the IBAN, bank-account and owner views below belong to the direct-debit
     * layouts. hideAllPaymentOptions hides them, and the show* methods reveal one of them.
     */
    @BindView(R.id.payment_options_layout_direct_debit_bank_nr)
    View mDirectDebit;

    @BindView(R.id.registration_field_contact_first_name)
    EditText mContactFirstName;

    @BindView(R.id.payment_field_account_number)
    EditText mBankAccountNumber;

    @BindView(R.id.payment_bank_account_owner)
    EditText mBankAccountOwner;

    @BindView(R.id.payment_options_layout_direct_debit_iban_bic)
    View mDirectDebitIban;

    @BindView(R.id.payment_field_iban_number)
    EditText mIbanAccountNumber;

    @BindView(R.id.payment_bank_iban_account_owner)
    EditText mBankIbanAccountOwner;

    @BindView(R.id.payment_bank_account_data)
    View mBankAccountData;

    @BindView(R.id.payment_bank_iban_account_data)
    View mBankIbanAccountData;

    /**
     * The two headers are told apart by view id in onViewCreated and each gets its own localized
     * string.
     */
    @BindViews({R.id.payment_title,
            R.id.payment_title2})
    List<TextView> titleViews;

    @BindView(R.id.payment_what_is_cvv)
    TextView mTextWhatIsCvv;

    @BindView(R.id.registration_field_contact_last_name)
    EditText mContactLastName;

    @BindView(R.id.registration_field_contact_title)
    EditText mContactTitle;

    /**
     * Binds only the options field, so the font and tag loop in onViewCreated touches just that
     * one view.
     */
    @BindViews(R.id.payment_field_options_title)
    List<EditText> editTextViews;

    @BindView(R.id.registration_scrollView)
    NestedScrollView scrollview;

    /**
     * The spinner views are not bound. onViewCreated looks them up from the root view, and
     * hideLoadingSpinner and onSaveClick then show or hide spinningLoadingIndicatorLayout.
     */
    TextView spinnerAlert;

    AnimationDrawable spinnerAnimation;

    ImageView spinningLoadingIndicator;

    RelativeLayout spinningLoadingIndicatorLayout;

    /**
     * Used from onViewCreated onward. onViewCreated connects it to this view, and onDestroyView
     * calls onDestroy on it before the base class tears the view down.
     */
    PaymentOptionsPresenter mPaymentOptionsPresenter;

    //endregion

    //region ABSTRACT METHODS

    @Override
    public String getScreenName() {
        // Needs an attached context, because getContext() is dereferenced directly.
        return getContext().getString(R.string.gA_Screen_Name_Payment);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_payment_options;
    }

    //endregion

    //region LIFE-CYCLE

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated, because onViewCreated calls the presenter
        // right away.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void setFonts() {
        payment_text.setTypeface(FontCache.AutoSelectedFontLight.getFont());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must know its view before getPaymentData is called further down, because
        // the answer comes back through onPaymentDetailsReceived or
        // onPaymentDetailsFailedToRecieve.
        setPresenter();
        spinnerAlert = view.getRootView().findViewById(R.id.payment_in_progress_text);
        spinnerAlert.setText(Localization.getString(R.string.payment_in_progress));
        spinningLoadingIndicatorLayout = view.getRootView().findViewById(R.id.spinning_loading_indicator_layout);
        spinningLoadingIndicator = view.getRootView().findViewById(R.id.spinning_loading_indicator);
        // The background is set first and then read back as an AnimationDrawable. The cast relies
        // on the spinning_animation resource being an animation list.
        spinningLoadingIndicator.setBackgroundResource(com.velmeren.advisorapp.R.drawable.spinning_animation);
        spinnerAnimation = (AnimationDrawable) spinningLoadingIndicator.getBackground();
        spinnerAnimation.setColorFilter(ResourceExtensions.color(R.color.shade3), PorterDuff.Mode.SRC_ATOP);
        spinnerAnimation.start();

        creditCardCvv.setHint(Localization.getString(R.string.optional_payment_credit_card_cvc));
        mTextWhatIsCvv.setText(Localization.getString(R.string.optional_payment_credit_card_text_cvv));

        // Sets the light font on the options field and puts 0 in its tag.
        for (EditText editText : editTextViews) {
            editText.setTypeface(FontCache.AutoSelectedFontLight.getFont());
            editText.setTag(0);
        }

        for (TextView textView : titleViews) {
            if (textView.getId() == R.id.payment_title) {
                textView.setText(Localization.getString(R.string.optional_payment_header));
            }
            if (textView.getId() == R.id.payment_title2) {
                textView.setText(Localization.getString(R.string.optional_payment_title));
            }
            textView.setTypeface(FontCache.AutoSelectedFontBold.getFont());
        }
        // A null key listener stops the options field from accepting typed input. The context menu
        // added next is how it is interacted with.
        options.setKeyListener(null);

        ViewExtensions.addContextMenu(options, this);

        // Returning false leaves the touch unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        scrollview.setOnTouchListener((v, event) -> {
            DeviceExtensions.hideKeyboard(v);
            return false;
        });

        creditCardExpirationDate.setOnClickListener(v -> showCustomDatePicker());

        // Opening the picker on focus as well as on click covers focus arriving by keyboard
        // navigation, not only by tapping.
        creditCardExpirationDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showCustomDatePicker();
            }
        });

        addTextWatcher(creditCardNumber, this::detectCCType);

        // The watcher is given a space and the positions 4, 8 and 12. isValidCreditCardNumber and
        // detectCCType remove all whitespace before checking, so spaced display text still
        // validates.
        AutoAddTextWatcher autoAddTextWatcher = new AutoAddTextWatcher(creditCardNumber, " ", 4, 8, 12);
        creditCardNumber.addTextChangedListener(autoAddTextWatcher);

        mTextWhatIsCvv.setPaintFlags(mTextWhatIsCvv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Starts loading stored payment data. The response fills the form and reveals the
        // credit-card section through showCreditCard.
        mPaymentOptionsPresenter.getPaymentData(0);
        AdjustHelper.trackEventWithToken(requireContext().getString(R.string.ScreenVisit_Payment));
        // Caps the IBAN field height at 22 density-independent pixels, converted to pixels, only
        // when DebugMenu.isBelrozo() is true. On a density of 3.0 this gives 66 px.
        if (DebugMenu.isBelrozo()) {
            mIbanAccountNumber.setMaxHeight((int) (22 * getResources().getDisplayMetrics().density));
        }
    }

    private void setPresenter() {
        mPaymentOptionsPresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        mPaymentOptionsPresenter.onDestroy();
        super.onDestroyView();
    }

    //endregion

    private String getFormattedCreditCardExpirationDate(int month, int year) {
        // Builds the display form of an expiry date with a two-digit month and a four-digit year.
        // Month 4 and year 2027 give "04.2027".
        return String.format(Locale.getDefault(), "%02d.%04d", month, year);
    }

    private void showCustomDatePicker() {
        final DialogDatePicker datePickerDialog = new DialogDatePicker((requireContext()));

        // The picker hands back a (month, year) pair. The text is written only when the field
        // still exists and both parts are present. Returning null is the value the listener
        // expects once it is done.
        datePickerDialog.setOnSetDateListener(pair -> {
            if ((creditCardExpirationDate != null) && (pair != null) && (pair.first != null) && (pair.second != null)) {
                creditCardExpirationDate.setText(getFormattedCreditCardExpirationDate(pair.first, pair.second));
            }

            return null;
        });

        datePickerDialog.show();
    }

    @OnClick(R.id.payment_what_is_cvv)
    void onCreditCardWhatIsCvvClick() {
        final PaymentCVVHelperFragment fragment = new PaymentCVVHelperFragment();
        // Opens the CVV explanation on the back stack, so going back returns to this form with its
        // inputs intact.
        addFragmentByAddingToBackstack(requireActivity(), fragment);
    }

    @OnClick(R.id.payment_button_cta)
    void onSaveClick() {
        // Icons are refreshed before the validity decision, so every invalid field is marked even
        // though the dialog reports only one of them.
        updateUiIconsByClientValidation();
        if (hasEnteredValidCreditCardInformation()) {
            if (ConnectionBuddy.getInstance().hasNetworkConnection()) {
                // The spinner is shown before the request chain starts. Each failure callback and
                // the insert response hide it again through hideLoadingSpinner.
                ViewExtensions.showViews(spinningLoadingIndicatorLayout);
                updateCreditCardInformation();
            } else {
                CustomDialog errorDialog = DialogFactory.createErrorDialog(Localization.getString(R.string.error_no_connection_body));
                errorDialog.show();
            }
        } else {
            final CustomDialog errorDialog = DialogFactory.createErrorDialog(getErrorMessageAccordingInput());
            errorDialog.show();
        }
    }

    /**
     * Checks the inputs in the same order as hasEnteredValidCreditCardInformation: number, then
     * expiry date, then CVV. The message therefore names the first invalid field. For example, a
     * bad number and a bad CVV together report only the number.
     */
    private String getErrorMessageAccordingInput() {
        if (!isValidCreditCardNumber(creditCardNumber)) {
            return Localization.getString(R.string.optional_payment_error_invalid_credit_card_number);
        } else if (!CreditCardValidationExtensions.isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale())) {
            return Localization.getString(R.string.optional_payment_error_invalid_credit_card_expiration);
        } else if (!CreditCardValidationExtensions.isValidCvv(getCvv())) {
            return Localization.getString(R.string.optional_payment_error_invalid_credit_card_security_code);
        }

        return Localization.getString(R.string.error_general);
    }

    /**
     * Marks each of the three fields valid or invalid independently, using the same checks that
     * decide whether the card can be submitted.
     */
    private void updateUiIconsByClientValidation() {
        InstrinsIconHelper.setIntrinsicValidationIcon(creditCardNumber, isValidCreditCardNumber(creditCardNumber));
        InstrinsIconHelper.setIntrinsicValidationIcon(creditCardExpirationDate,
                CreditCardValidationExtensions.isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale()));
        InstrinsIconHelper.setIntrinsicValidationIcon(creditCardCvv, CreditCardValidationExtensions.isValidCvv(getCvv()));
    }

    /**
     * All three checks must pass. Any failing check short-circuits to false, so later checks are
     * not evaluated.
     */
    private boolean hasEnteredValidCreditCardInformation() {
        if (!isValidCreditCardNumber(creditCardNumber)) {
            return false;
        }

        if (!CreditCardValidationExtensions.isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale())) {
            return false;
        }

        if (!CreditCardValidationExtensions.isValidCvv(getCvv())) {
            return false;
        }

        return true;
    }

    /**
     * Only surrounding whitespace is removed. The CVV check receives the trimmed text, while
     * fillCreditCardDetailsFrmUI submits the raw field text.
     */
    private String getCvv() {
        String cvv = creditCardCvv.getText().toString();
        return cvv.trim();
    }

    /**
     * The Luhn test runs only on numbers of at least 15 characters once whitespace is removed.
     * "4111 1111 1111 1111" becomes 16 digits and is checked, while a 14-digit number is rejected
     * without being checked.
     */
    private boolean isValidCreditCardNumber(TextView textView) {
        String creditCardNumber = textView.getText().toString();
        creditCardNumber = creditCardNumber.trim();
        creditCardNumber = creditCardNumber.replaceAll("\\s+", "");

        // Masked numbers from stored payment data are accepted as they are
        if (creditCardNumber.startsWith("X")) {
            return true;
        }

        if (creditCardNumber.length() >= 15) {
            return Luhn.check(creditCardNumber);
        } else {
            return false;
        }
    }

    /**
     * Parses the field text with the MMYYYY format. If parsing fails, the exception is printed and
     * null is returned, and callers pass that null straight on to the date checks and calendar
     * helpers.
     */
    private Date getCreditCardExpirationDate() {
        final String dateString = creditCardExpirationDate.getText().toString().trim();
        try {
            return DatePickerFragment.DateFormat.MMYYYY.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The first public-key request is used for its list of card companies.
     * insertCreditCardDataAdyen then makes a second request, and that response supplies the key
     * used for encryption.
     */
    private void updateCreditCardInformation() {
        Logger.v(tag(), "[updateCreditCardInformation]");
        mPaymentOptionsPresenter.getPaymentPublicKey(response -> {
            final CreditCardCompanies creditCardCompanies =
                    response.getPaymentPublicKey().getCreditCardCompanies();
            final CreditCard creditCard = new CreditCard();
            fillCreditCardDetailsFrmUI(creditCard, creditCardCompanies);
            Logger.v(tag(), "[updateCreditCardInformation] pi");
            insertCreditCardDataAdyen(creditCard);
        });
    }

    /**
     * A missing user profile is reported through toCrashlyticsAndLogout and stops here. Empty
     * first or last names are reported the same way. The holder name on the card is built from the
     * profile, not from the contact fields.
     */
    private void insertCreditCardDataAdyen(CreditCard creditCard) {
        final UserProfile userProfile = LocalUser.getUserProfile();
        if (userProfile == null) {
            Extensions.toCrashlyticsAndLogout(new Throwable("user is null in payment screen"));
            return;
        }
        if (TextUtils.isEmpty(userProfile.getFirstName())) {
            Extensions.toCrashlyticsAndLogout(new Throwable("user 'firstName' is 'null' or empty"));
        }
        if (TextUtils.isEmpty(userProfile.getLastName())) {
            Extensions.toCrashlyticsAndLogout(new Throwable("user 'lastName' is 'null' or empty"));
        }
        final Date currentDateTime = new Date();
        final String creditCardCompany = creditCard.getCreditCardCompany();
        // Maestro cards are sent to Adyen as "Switch"
        final String creditCardBrand = Localization.getString(com.velmeren.advisorapp.R.string.optional_payment_options_menu_maestro).equals(creditCard.getCreditCardCompany()) ? "Switch" : creditCardCompany;
        // The card is built with the current time. Integer.valueOf followed by String.valueOf
        // removes leading zeros from the month, so "04" becomes "4".
        final Card.Builder builder = new Card.Builder(currentDateTime);
        builder.number(creditCard.getCreditCardNumber());
        builder.cvc(creditCard.getCreditCardValidationCode());
        builder.expiryMonth(String.valueOf(Integer.valueOf(creditCard.getCreditCardExpirationMonth())));
        builder.expiryYear(creditCard.getCreditCardExpirationYear());
        builder.holderName(userProfile.getFirstName() + " " + userProfile.getLastName());
        builder.paymentMethod(creditCardBrand);

        final Card card = builder.build();
        Logger.v(tag(), "[updateCreditCardInformation] card built");

        // Encryption happens only inside this callback, because the public key is known only once
        // the response arrives. An EncrypterException is reported and logged out instead of being
        // sent.
        mPaymentOptionsPresenter.getPaymentPublicKey(response -> {
            Logger.v(tag(), "[updateCreditCardInformation] getPublicKey success: paymentPublicKey: " + response.getPaymentPublicKey().getPublicKey());
            try {
                final Encrypter encrypter = new Encrypter(response.getPaymentPublicKey().getPublicKey());
                final String encryptedCard = encrypter.encrypt(card.toString());
                Logger.v(tag(), "[updateCreditCardInformation]" + encryptedCard);

                insertCreditCardDataUsingRequestProvider(encryptedCard);
            } catch (EncrypterException e) {
                e.printStackTrace();
                Extensions.toCrashlyticsAndLogout(e);
            }
        });
    }

    /**
     * The response handler returns early if the fragment is detached, because it shows dialogs and
     * uses getString, both of which need an attached fragment.
     */
    private void insertCreditCardDataUsingRequestProvider(String encryptedCard) {
        mPaymentOptionsPresenter.insertCreditCard(encryptedCard, response -> {
            Logger.v(tag(), "[updateCreditCardInformation] insertCreditCard success" + response);
            if (!isAdded()) {
                return;
            }
            hideLoadingSpinner();
            // Error 1014: the card could not be verified
            if (response.getError().getErrorNo() == 1014) {
                EventTracker.getInstance().
                        track(getString(R.string.gA_Screen_Name_Payment),
                                getString(R.string.gA_Category_OnClick),
                                getString(R.string.gA_Event_Failed),
                                getString(R.string.gA_Label_Payment_Insert));
                final CustomDialog errorDialog = DialogFactory.createErrorDialog(Localization.getString(R.string.errorCreditCardVerification));
                errorDialog.setOkClickListener(view -> errorDialog.dismiss()).show();

            } else {
                EventTracker.getInstance().
                        track(getString(R.string.gA_Screen_Name_Payment),
                                getString(R.string.gA_Category_OnClick),
                                getString(R.string.gA_Event_Success),
                                getString(R.string.gA_Label_Payment_Insert));
                // On success, the OK button either runs the custom route handler or refreshes the
                // field icons. It then dismisses the dialog and calls the base class's
                // onBackPressed to leave this screen.
                final CustomDialog successDialog = DialogFactory.createSuccessDialog(Localization.getString(R.string.insert_payment_info_success), null);
                successDialog.setOkClickListener(view -> {
                    if (onCustomRouteHandler != null) {
                        onCustomRouteHandler.execute(this);
                    } else {
                        updateUiIcons();
                    }
                    successDialog.dismiss();
                    super.onBackPressed();
                }).show();
            }
        });
    }

    // region PaymentOptionsView ImplementatioN

    @Override
    public void onPaymentDetailsReceived(Integer responseCode, PaymentResponse response) {
        // Data can arrive after the view is gone, so the detached case returns before any field is
        // touched. A null response or null card data still reveals an empty credit-card form.
        if (!isAdded()) {
            return;
        }
        if (response == null) {
            showCreditCard();
            return;
        }
        final CreditCardData creditCardData = response.getCreditCardData();

        if (creditCardData == null) {
            showCreditCard();
            return;
        }
        // Setting the number text here also fires the text watchers on that field, so the brand
        // icon and colors update for the stored number. A stored number starting with "X" is
        // skipped by detectCCType.
        if (!TextUtils.isEmpty(creditCardData.getCardNumber())) {
            if (creditCardNumber != null) {
                creditCardNumber.setText(creditCardData.getCardNumber());
            }
        }
        if (!TextUtils.isEmpty(creditCardData.getCardExpirationMonth()) && !TextUtils.isEmpty(creditCardData.getCardExpirationYear())) {
            if (creditCardExpirationDate != null) {
                // The stored month and year strings are turned into integers and reformatted.
                // Month "4" with year "2027" is shown as "04.2027", which keeps the display in the
                // same format that the picker writes.
                creditCardExpirationDate.setText(getFormattedCreditCardExpirationDate(Integer.valueOf(creditCardData.getCardExpirationMonth()), Integer.valueOf(creditCardData.getCardExpirationYear())));
            }
        }
        if (!TextUtils.isEmpty(creditCardData.getCardCompany())) {
            ccCompany.setText(creditCardData.getCardCompany());
        }
        if (!TextUtils.isEmpty(creditCardData.getCardValidationCode())) {
            if (creditCardCvv != null) {
                creditCardCvv.setText(creditCardData.getCardValidationCode());
            }
        }
        showCreditCard();
    }

    @Override
    public void onPaymentDetailsFailedToRecieve(Exception exception) {
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
        if (!isAdded()) {
            return;
        }
        hideLoadingSpinner();
        showCreditCard();
    }

    @Override
    public void onPaymentPublicKeyReceived(Command<PaymentResponse> internalOnSuccess, PaymentResponse response) {
        if (response != null) {
            internalOnSuccess.execute(response);
        }
    }

    @Override
    public void onPaymentPublicKeyFailedToRecieve(Exception exception) {
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
        if (!isAdded()) {
            return;
        }
        hideLoadingSpinner();
        showCreditCard();
    }

    @Override
    public void onInsertSuccess(Command<PaymentResponse> internalOnSuccess, PaymentResponse response) {
        if (response != null) {
            internalOnSuccess.execute(response);
        }
    }

    @Override
    public void onInsertFailed(Exception exception) {
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
        if (!isAdded()) {
            return;
        }

        hideLoadingSpinner();

        EventTracker.getInstance().
                track(getString(R.string.gA_Screen_Name_Payment),
                        getString(R.string.gA_Category_OnClick),
                        getString(R.string.gA_Event_Failed),
                        getString(R.string.gA_Label_Payment_Insert));
        final CustomDialog errorDialog = DialogFactory.createErrorDialog(Localization.getString(R.string.errorCreditCardVerification));
        errorDialog.setOkClickListener(view -> errorDialog.dismiss()).show();
    }

    public void hideLoadingSpinner() {
        ViewExtensions.hideViewsCompletely(spinningLoadingIndicatorLayout);
    }

    /**
     * The expiry year and month come from the parsed field date. One is added to the value from
     * CalendarExtensions.getMonth, so a returned 3 is stored as "4". The card number and CVV are
     * copied as raw field text, spaces included.
     */
    private void fillCreditCardDetailsFrmUI(CreditCard creditCard, CreditCardCompanies creditCardCompanies) {
        final Date creditCardExpirationDate = getCreditCardExpirationDate();
        creditCard.setCreditCardExpirationYear(String.valueOf(CalendarExtensions.getYear(creditCardExpirationDate, IEnvironment.getLocale())));
        creditCard.setCreditCardExpirationMonth(String.valueOf(CalendarExtensions.getMonth(creditCardExpirationDate, IEnvironment.getLocale()) + 1));

        creditCard.setCreditCardValidationCode(creditCardCvv.getText().toString());
        creditCard.setCreditCardNumber(creditCardNumber.getText().toString());
        creditCard.setAccountOwnerFirstName(mContactFirstName.getText().toString());
        creditCard.setAccountOwnerLastName(mContactLastName.getText().toString());
        creditCard.setCreditCardHolderFirstname(mContactFirstName.getText().toString());
        creditCard.setCreditCardHolderLastname(mContactLastName.getText().toString());

        // Picks the first known company whose name contains the displayed company text.
        final String userInputCreditCompany = ccCompany.getText().toString().trim().toLowerCase();
        // Matching is case-insensitive and uses containment, and the first hit wins. Displayed
        // "Visa" (lowercased to "visa") selects the first listed company whose lowercased name
        // contains "visa". If nothing matches, no company is set on the card.
        for (String creditCardCompany : creditCardCompanies.creditCardCompany) {
            if (creditCardCompany.toLowerCase().contains(userInputCreditCompany)) {
                creditCard.setCreditCardCompany(creditCardCompany);
                break;
            }
        }
    }

    /**
     * Skipped when the fragment is detached. Otherwise all three card fields are marked valid
     * outright, without being re-checked.
     */
    private void updateUiIcons() {
        if (!isAdded()) {
            return;
        }
        InstrinsIconHelper.setValidIntrinsicIcon(creditCardNumber);
        InstrinsIconHelper.setValidIntrinsicIcon(creditCardExpirationDate);
        InstrinsIconHelper.setValidIntrinsicIcon(creditCardCvv);
    }

    /**
     * Builds field icons from server-side error data. The expiry field counts as valid only when
     * both the year and month error strings are empty.
     */
    private void updateCreditCardValidationIcons(InsertPaymentError insertPaymentError) {
        if (insertPaymentError == null) {
            return;
        }

        InstrinsIconHelper.setIntrinsicValidationIcon(creditCardNumber, insertPaymentError.getErrorCardNo());
        InstrinsIconHelper.setIntrinsicValidationIcon(creditCardExpirationDate, TextUtils.isEmpty(insertPaymentError.getErrorCardExpirationYear()) && TextUtils.isEmpty(insertPaymentError.getErrorCardExpirationMonth()));
        InstrinsIconHelper.setIntrinsicValidationIcon(creditCardCvv, insertPaymentError.getErrorCardValidationCode());
    }

    /**
     * Shows one toast. It uses the first non-empty error in the order number, year, month,
     * company, CVV, and falls back to the exception message. Nothing is shown when either argument
     * is null.
     */
    private void toastPaymentErrorMessage(Exception insertPaymentException, InsertPaymentError insertPaymentError) {
        if (insertPaymentError == null || insertPaymentException == null) {
            return;
        }

        if (!TextUtils.isEmpty(insertPaymentError.getErrorCardNo())) {
            ToastExtensions.toast(insertPaymentError.getErrorCardNo());
        } else if (!TextUtils.isEmpty(insertPaymentError.getErrorCardExpirationYear())) {
            ToastExtensions.toast(insertPaymentError.getErrorCardExpirationYear());
        } else if (!TextUtils.isEmpty(insertPaymentError.getErrorCardExpirationMonth())) {
            ToastExtensions.toast(insertPaymentError.getErrorCardExpirationMonth());
        } else if (!TextUtils.isEmpty(insertPaymentError.getErrorCardCompany())) {
            ToastExtensions.toast(insertPaymentError.getErrorCardCompany());
        } else if (!TextUtils.isEmpty(insertPaymentError.getErrorCardValidationCode())) {
            ToastExtensions.toast(insertPaymentError.getErrorCardValidationCode());
        } else {
            ToastExtensions.toast(insertPaymentException.getMessage());
        }
    }

    /**
     * Fills the form with fixed sample values for the card number, expiry date, company, CVV and
     * contact names.
     */
    private void setCreditCardSampleData() {
        creditCardNumber.setText("4111111111111111");
        creditCardExpirationDate.setText("04.2016");
        ccCompany.setText(Localization.getString(R.string.optional_payment_options_menu_visa));
        creditCardCvv.setText("09");
        mContactFirstName.setText("lorem");
        mContactLastName.setText("ipsum");
    }

    /**
     * The same method also handles the continue-without-payment button, so that button simply
     * leaves the screen without saving.
     */
    @Override
    @OnClick(R.id.payment_button_continue_without_payment)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.my_belrozo_payment_header);
    }

    @Override
    protected BelrozoClient<?>[] getClients() {
        // Returns an empty array, so this fragment hands no clients of its own to the base class.
        return new BelrozoClient[0];
    }

    // endregion

    // region Context Menu

    private void hideAllPaymentOptions() {
        // Hides every payment section. It also clears the owner focus listeners and resets both
        // owner fields to the default owner text, so a newly shown section starts from a known
        // state.
        mDirectDebitIban.setVisibility(View.GONE);
        mDirectDebit.setVisibility(View.GONE);
        creditCard.setVisibility(View.GONE);
        mBankAccountData.setVisibility(View.GONE);
        mBankIbanAccountData.setVisibility(View.GONE);
        mBankIbanAccountOwner.setOnFocusChangeListener(null);
        mBankAccountOwner.setOnFocusChangeListener(null);
        mBankAccountOwner.setText(getText(R.string.optional_payment_account_owner));
        mBankIbanAccountOwner.setText(getText(R.string.optional_payment_account_owner));
    }

    /**
     * Sets the option label first and then hides everything, so exactly one section is visible
     * afterwards. The owner field becomes non-editable and is driven by a context menu instead.
     */
    public void showDirectDebitIBAN() {
        options.setText(Localization.getString(R.string.optional_payment_menu_direct_debit_iban_bic));
        hideAllPaymentOptions();
        mDirectDebitIban.setVisibility(View.VISIBLE);
        mBankIbanAccountOwner.setKeyListener(null);
        ViewExtensions.addContextMenu(mBankIbanAccountOwner, this);
    }

    public void showDirectDebitBank() {
        options.setText(Localization.getString(R.string.optional_payment_menu_direct_debit_bank_nr));
        hideAllPaymentOptions();
        mDirectDebit.setVisibility(View.VISIBLE);
        mBankAccountOwner.setKeyListener(null);
        ViewExtensions.addContextMenu(mBankAccountOwner, this);
    }

    /**
     * Reached from every path of onPaymentDetailsReceived and from both failure callbacks. It
     * attaches live-validation watchers to the number, expiry and CVV fields, so each edit updates
     * that field's icon.
     */
    public void showCreditCard() {
        AdjustHelper.trackEventWithToken(requireContext().getString(R.string.ScreenVisit_PaymentChangeCC));
        options.setText(Localization.getString(R.string.optional_payment_credit_card));
        hideAllPaymentOptions();
        creditCard.setVisibility(View.VISIBLE);

        addTextWatcher(creditCardNumber, () -> {
            InstrinsIconHelper.setIntrinsicValidationIcon(creditCardNumber, isValidCreditCardNumber(creditCardNumber));
        });
        addTextWatcher(creditCardExpirationDate, () -> {
            InstrinsIconHelper.setIntrinsicValidationIcon(creditCardExpirationDate, CreditCardValidationExtensions.isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale()));
        });

        addTextWatcher(creditCardCvv, () -> {
            InstrinsIconHelper.setIntrinsicValidationIcon(creditCardCvv, CreditCardValidationExtensions.isValidCvv(getCvv()));
        });

        addTextWatcher(creditCardNumber, this::detectCCType);

        AutoAddTextWatcher autoAddTextWatcher = new AutoAddTextWatcher(creditCardNumber, " ", 4, 8, 12);
        creditCardNumber.addTextChangedListener(autoAddTextWatcher);

        mTextWhatIsCvv.setPaintFlags(mTextWhatIsCvv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Only onTextChanged is used. The runnable runs on every change, whether the text was typed or
     * set from code, as in onPaymentDetailsReceived.
     */
    private void addTextWatcher(EditText textView, Runnable runnable) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                runnable.run();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void localize() {
        Localization.localizeWith(payment_text, R.string.optional_payment_text);
        Localization.localizeWith(buttonContinueWithoutPayData, R.string.optional_payment_button_continue_without_payment);
        Localization.localizeWith(buttonSave, R.string.optional_payment_button_cta);
        // Resets the options field to the credit-card label. The CVV hint here comes from a
        // resource through getString, replacing the Localization hint set in onViewCreated.
        Localization.localizeWith(options, R.string.optional_payment_credit_card);
        Localization.localizeHintWith(creditCardExpirationDate, R.string.pick_creditcard_expiration_date);
        creditCardNumberLyt.setHint(Localization.getString(R.string.optional_payment_credit_card_number));
        creditCardCvv.setHint(getString(R.string.optional_payment_credit_card_text_cvv));
        Localization.localizeWith(ccCompany, R.string.payment_credit_card_detection_hint);
    }

    /**
     * Colors the number field and picks an icon from the digits typed so far. Fewer than 4 digits
     * resets to the hint. An unknown brand is marked as an error. At 13 or more digits, a valid
     * type gets the correct style and anything else gets the error style. From 4 to 12 digits, the
     * field stays neutral but already shows the brand icon.
     */
    private void detectCCType() {

        String creditCardNumber = this.creditCardNumber.getText().toString();
        creditCardNumber = creditCardNumber.trim();
        creditCardNumber = creditCardNumber.replaceAll("\\s+", "");

        // Masked stored numbers are left as they are, because a brand cannot be read from them.
        if (creditCardNumber.startsWith("X")) {
            return;
        }

        if (creditCardNumber.length() >= 4) {
            UtilService.CCType cType = UtilService.CCType.getCCType(creditCardNumber);
            if (cType == UtilService.CCType.UNKNOWN) {
                this.creditCardNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.error));
                this.creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.edit_text_background_wrong));
                this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card, 0);
            } else if (creditCardNumber.length() >= 13 && cType.isValid()) {
                this.creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background_correct));
                this.creditCardNumber.setTextColor(ContextCompat.getColor(getContext(), DebugMenu.isViversum() ? R.color.primary : R.color.online));
                switch (cType) {
                    case GVISA:
                        this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visa, 0);
                        break;

                    case GMASTERCARD:
                        this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mastercard, 0);
                        break;

                    case GAMERICANEXPRESS:
                        this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.amex, 0);
                        break;
                    default:
                        this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card, 0);
                }
            } else {
                // At 13 or more digits, an invalid type is shown as an error but the company text
                // is left unchanged.
                if (creditCardNumber.length() >= 13) {
                    this.creditCardNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.error));
                    this.creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background_wrong));
                    this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card, 0);
                } else {
                    this.creditCardNumber.setTextColor(ContextCompat.getColor(requireContext(), DebugMenu.isViversum()? R.color.primary : R.color.shade4));
                    this.creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background));
                    switch (cType) {
                        case GVISA:
                            this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visa, 0);
                            break;

                        case GMASTERCARD:
                            this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mastercard, 0);
                            break;

                        case GAMERICANEXPRESS:
                            this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.amex, 0);
                            break;
                        default:
                            this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card, 0);
                    }
                }
            }

        } else {
            // Under four digits, the company text is reset to the detection hint.
            // fillCreditCardDetailsFrmUI will then match against that hint text if the user saves
            // at this point.
            ccCompany.setText(Localization.getString(R.string.payment_credit_card_detection_hint));
            ccCompany.setTextColor(Extensions.color(requireContext(), DebugMenu.isViversum() ? R.color.primary : R.color.shade4));
            this.creditCardNumber.setTextColor(Extensions.color(requireContext(), DebugMenu.isViversum() ? R.color.primary : R.color.shade4));
            this.creditCardNumber.setBackgroundDrawable(Extensions.drawable(requireContext(), R.drawable.edit_text_background));
            this.creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.creditcard, 0);
        }
    }
    //endregion
}
