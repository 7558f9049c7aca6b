/*
 * Collects a credit card number, expiry date and CVV on a form, with validation icons and a card
 * brand icon updated on every keystroke. When arguments carry a PaymentResponse, the form is
 * prefilled, the type selector is hidden and the texts switch to "change" wording. Saving
 * validates the fields, checks the network and shows a spinner, then runs a callback chain through
 * the presenter: fetch the public key, fill a CreditCard, build an Adyen Card, fetch the key
 * again, encrypt, and insert the encrypted string. The spinner layout is hidden again only in the
 * insert result callback or in onInsertFailed.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.json.paymentResponse.CreditCardData;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.model.payment.CreditCard;
import com.velmeren.shared.app.model.payment.CreditCardCompanies;
import com.velmeren.shared.app.presenters.PaymentAddCreditCardPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.velmeren.shared.app.ui.date.DialogDatePicker;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.InstrinsIconHelper;
import com.velmeren.shared.app.views.PaymentAddCreditCardView;
import com.adyen.clientencryption.Card;
import com.adyen.clientencryption.Encrypter;
import com.adyen.clientencryption.EncrypterException;
import com.common.android.utils.creditcard.Luhn;
import com.common.android.utils.extensions.CalendarExtensions;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.interfaces.Command;
import com.common.android.utils.logging.Logger;
import com.zplesac.connectionbuddy.ConnectionBuddy;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.localization.Localization;
import common.android.utils.services.UtilService;
import common.android.utils.ui.AutoAddTextWatcher;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.EnhancedTextInputLayout;
import common.android.utils.ui.components.CustomDialog;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import static com.common.android.utils.extensions.CreditCardValidationExtensions.isValidCvv;
import static com.common.android.utils.extensions.CreditCardValidationExtensions.isValidDateExpirationDate;
import static com.common.android.utils.extensions.ViewExtensions.hideViewsCompletely;
import static com.common.android.utils.extensions.ViewExtensions.showViews;
import static common.android.utils.localization.Localization.localizeHintWith;
import static common.android.utils.localization.Localization.localizeWith;

public class PaymentAddCreditCardFragment extends BaseFragment implements PaymentAddCreditCardView
{
	@BindView(butterknife.R.id.title)
	TextView title;

	@BindView(R.id.title_info)
	TextView titleInfo;

	@BindView(R.id.subTitle)
	TextView subTitle;

	@BindView(R.id.payment_options_layout_credit_card)
	View creditCard;

	@BindView(R.id.payment_button_cta)
	Button buttonSave;

	/**
	 * 1. type selector
	 */
	@BindView(R.id.payment_type_selection)
	EditText paymentTypeSelection;

	@BindView(R.id.payment_type_selection_icon)
	ImageView paymentTypeSelectionIcon;

	@BindView(R.id.payment_selection)
	LinearLayoutCompat payment_selection;

	@BindView(R.id.payment_field_credit_card_number)
	AppCompatEditText creditCardNumber;

	@BindView(R.id.payment_field_credit_card_number_lyt)
	EnhancedTextInputLayout creditCardNumberLyt;

	@BindView(R.id.payment_credit_card_expiration_date)
	EditText creditCardExpirationDate;

	@BindView(R.id.payment_field_credit_card_cvv)
	EditText creditCardCvv;

	@BindView(R.id.payment_what_is_cvv)
	TextView mTextWhatIsCvv;

	/**
	 * Card company label. fillCreditCardDetailsFrmUI reads its text back to pick the company name
	 * sent as the payment method, so whatever it shows affects the request.
	 */
	@BindView(R.id.payment_credit_card_vendor_company)
	TextView ccCompany;

	/**
	 * fillCreditCardDetailsFrmUI null-checks both name fields and falls back to empty strings when
	 * a field is not bound.
	 */
	@BindView(R.id.registration_field_contact_first_name)
	EditText mContactFirstName;

	@BindView(R.id.registration_field_contact_last_name)
	EditText mContactLastName;

	/**
	 * Expected to be supplied by the inject call in onCreate; setPresenter and every later
	 * presenter call dereference it without a check.
	 */
	PaymentAddCreditCardPresenter mPaymentAddCreditCardPresenter;

	/**
	 * Replaced with a new dialog instance each time choosePaymentType runs.
	 */
	private PaymentTypeDialog dialogFragmentPaymentType;

	/**
	 * Found through the root view in setUpLoadingSpinner. It is shown in saveCreditCardData just
	 * before the request chain starts, and hidden in the insert result callback or in
	 * onInsertFailed.
	 */
	private RelativeLayout spinningLoadingIndicatorLayout;

	/**
	 * Non-null only when the fragment arguments carried a response. It selects change or add
	 * wording in localize and in the result dialogs, and whether onInsertFailed pops the back
	 * stack. Lambdas in updateCreditCardInformation and insertCreditCardDataAdyen name their
	 * parameter paymentResponse, which hides this field inside those lambdas only.
	 */
	private PaymentResponse paymentResponse;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getComponent(ApplicationComponent.class).inject(this);

	}

	@Override
	public void setFonts()
	{
		ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
		ViewExtensions.setFont(titleInfo, FontType.REGULAR_AUTO.getFont());
		ViewExtensions.setFont(subTitle, FontType.REGULAR_AUTO_SPECIAL.getFont());
		ViewExtensions.setFont(buttonSave, FontType.BOLD_AUTO_SPECIAL.getFont());
		ViewExtensions.setFont(paymentTypeSelection, FontType.BOLD_AUTO_SPECIAL.getFont());
		ViewExtensions.setFont(creditCardNumber, FontType.MEDIUM_AUTO_SPECIAL.getFont());
		ViewExtensions.setFont(creditCardNumberLyt, FontType.MEDIUM_AUTO_SPECIAL.getFont());
		ViewExtensions.setFont(creditCardExpirationDate, FontType.BOLD_AUTO_SPECIAL.getFont());
		ViewExtensions.setFont(creditCardCvv, FontType.BOLD_AUTO_SPECIAL.getFont());
		ViewExtensions.setFont(ccCompany, FontType.REGULAR_AUTO_SPECIAL.getFont());
		// creditCardNumberLyt gets a font twice in this method; this later REGULAR_AUTO_SPECIAL
		// call is the one that stays.
		ViewExtensions.setFont(creditCardNumberLyt, FontType.REGULAR_AUTO_SPECIAL.getFont());

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// Attaches this view to the presenter before anything else in this method runs.
		setPresenter();

		// Preloaded payment
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			// The key is the canonical class name of PaymentResponse, so callers must store the
			// response under that same key or it is not found.
			paymentResponse = bundle.getParcelable(PaymentResponse.class.getCanonicalName());
		}

		super.onViewCreated(view, savedInstanceState);

		setUpLoadingSpinner(view);

		// Both a tap and a focus gain open the chooser, so the field opens it whether it is
		// touched or reached by moving focus.
		paymentTypeSelection.setOnClickListener(v -> choosePaymentType());
		paymentTypeSelection.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus)
			{
				choosePaymentType();
			}
		});

		// setup expiration date custom command
		creditCardExpirationDate.setOnClickListener(v -> showCustomDatePicker());
		// Same pattern as the type selector: tapping the field or focusing it opens the month and
		// year picker instead of the keyboard.
		creditCardExpirationDate.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus)
			{
				showCustomDatePicker();
			}
		});

		buttonSave.setOnClickListener(v -> saveCreditCardData());

		// Prefilled mode, so the payment type cannot be switched; the card fields are filled from
		// the response.
		if (paymentResponse != null)
		{
			hideViewsCompletely(paymentTypeSelection);
			hideViewsCompletely(paymentTypeSelectionIcon);
			insertCreditCardDataInUi();
		}

		// Each watcher reruns its validator on every text change, including the setText calls made
		// by insertCreditCardDataInUi and showCardInfo, so prefilled values get icons at once.
		addTextWatcher(creditCardNumber, () -> InstrinsIconHelper.setIntrinsicValidationIcon(creditCardNumber, isValidCreditCardNumber(creditCardNumber)));
		addTextWatcher(creditCardExpirationDate, () ->
				InstrinsIconHelper.setIntrinsicValidationIcon(creditCardExpirationDate, isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale())));

		addTextWatcher(creditCardCvv, () -> InstrinsIconHelper.setIntrinsicValidationIcon(creditCardCvv, isValidCvv(getCvv())));

		// This second watcher on the number field runs after the validation icon watcher because
		// it was added later, and it sets its own drawables.
		addTextWatcher(creditCardNumber, this::detectCCType);

		// Separators inserted at positions 4, 8 and 12 are spaces, which isValidCreditCardNumber,
		// detectCCType and fillCreditCardDetailsFrmUI remove with a whitespace regex before using
		// the digits.
		creditCardNumber.addTextChangedListener(new AutoAddTextWatcher(creditCardNumber, " ", 4, 8, 12));
		// ORing in the underline flag keeps any paint flags already set on the view.
		mTextWhatIsCvv.setPaintFlags(mTextWhatIsCvv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_PaymentChangeCC));

	}

	private void setPresenter()
	{
		mPaymentAddCreditCardPresenter.setView(this);
	}

	@Override
	public void onDestroyView()
	{
		// The presenter is told to tear down before the view hierarchy goes away.
		mPaymentAddCreditCardPresenter.onDestroy();
		super.onDestroyView();
	}

	private void insertCreditCardDataInUi()
	{
		// Returns early when the fragment is detached or no response was passed. Each field below
		// is also written only when its value is non-empty.
		if ((!isAdded()) || paymentResponse == null)
		{
			return;
		}

		CreditCardData cardData = paymentResponse.getCreditCardData();
		if (cardData == null)
		{
			return;
		}

		if (!TextUtils.isEmpty(cardData.getCardNumber()) && creditCardNumber != null)
		{
			creditCardNumber.setText(cardData.getCardNumber());
		}

		if (!TextUtils.isEmpty(cardData.getCardExpirationMonth()) && !TextUtils.isEmpty(cardData.getCardExpirationYear()) && creditCardExpirationDate != null)
		{
			// Integer.valueOf throws NumberFormatException on non-numeric month or year strings,
			// and nothing here catches it. The formatter pads the values, so month 3 becomes "03".
			String dateStr = getFormattedCreditCardExpirationDate(Integer.valueOf(cardData.getCardExpirationMonth()), Integer.valueOf(cardData.getCardExpirationYear()));

			creditCardExpirationDate.setText(dateStr);
		}

		if (!TextUtils.isEmpty(cardData.getCardCompany()))
		{
			// ccCompany is written without the null check the other views get.
			ccCompany.setText(cardData.getCardCompany());
		}

		if (!TextUtils.isEmpty(cardData.getCardValidationCode()) && creditCardCvv != null)
		{
			creditCardCvv.setText(cardData.getCardValidationCode());
		}

	}

	@Override
	public void localize()
	{

		// Change mode is chosen only when the response holds card data with a non-null card
		// number; otherwise the add-mode title, subtitle and button text are used.
		if (paymentResponse != null && paymentResponse.getCreditCardData() != null && paymentResponse.getCreditCardData().getCardNumber() != null)
		{
			localizeWith(title, R.string.change_payment_credit_card_title);
			localizeWith(subTitle, R.string.change_payment_credit_card_sub_title);
			localizeWith(buttonSave, R.string.change_payment_button_change);
		}
		else
		{
			localizeWith(title, R.string.add_payment_title);
			localizeWith(subTitle, R.string.add_payment_sub_title);
			localizeWith(buttonSave, R.string.optional_payment_button_cta);
		}

		localizeWith(paymentTypeSelection, R.string.add_payment_selection_credit_card);
		localizeWith(creditCardExpirationDate, R.string.optional_payment_credit_card_valid_till);
		localizeWith(mTextWhatIsCvv, R.string.optional_payment_credit_card_text_cvv);

		localizeHintWith(creditCardExpirationDate, R.string.pick_creditcard_expiration_date);
		creditCardNumberLyt.setHint(Localization.getString(R.string.optional_payment_credit_card_number));

		// The CVV hint uses the fragment's getString, while the number layout hint goes through
		// Localization.getString.
		creditCardCvv.setHint(getString(R.string.optional_payment_credit_card_text_cvv));

		localizeWith(ccCompany, R.string.payment_credit_card_detection_hint);
	}

	private void setUpLoadingSpinner(View view)
	{

		// These views are looked up from the root view, not from the fragment's own view. If any
		// id is missing from that hierarchy, the calls on it fail with a NullPointerException.
		TextView loading_text = view.getRootView().findViewById(R.id.payment_in_progress_text);
		loading_text.setText(Localization.getString(R.string.payment_in_progress));

		spinningLoadingIndicatorLayout = view.getRootView().findViewById(R.id.spinning_loading_indicator_layout);

		final ImageView spinningLoadingIndicator = view.getRootView().findViewById(R.id.spinning_loading_indicator);
		spinningLoadingIndicator.setBackgroundResource(R.drawable.spinning_animation);

		// The cast requires spinning_animation to inflate as an AnimationDrawable. The shade3 tint
		// is applied with SRC_ATOP before the animation starts.
		AnimationDrawable myImageViewDrawable = (AnimationDrawable) spinningLoadingIndicator.getBackground();
		myImageViewDrawable.setColorFilter(ResourceExtensions.color(R.color.shade3), PorterDuff.Mode.SRC_ATOP);
		myImageViewDrawable.start();
	}

	public void choosePaymentType()
	{

		// A fresh dialog is built on each call, and its item clicks go to
		// onItemClickedPaymentTypeDialog.
		dialogFragmentPaymentType = new PaymentTypeDialog();
		dialogFragmentPaymentType.setOnItemClickListener(this::onItemClickedPaymentTypeDialog);

		dialogFragmentPaymentType.show(getChildFragmentManager(), dialogFragmentPaymentType.getTag());
	}

	private void onItemClickedPaymentTypeDialog(String type, View view, int pos)
	{
		// Clicks whose view is not a TextView are ignored.
		if (!(view instanceof TextView))
		{
			return;
		}

		// Matches on the localized label text. Only the debit card entry leads anywhere, replacing
		// this fragment; any other choice leaves the credit card form in place.
		if (type.equals(Localization.getString(R.string.add_payment_selection_debit_card)))
		{
			changeFragment(requireActivity(), new PaymentAddDebitCardFragment());
		}
	}

	private String getCvv()
	{
		// Trimmed, so spaces around the CVV never fail isValidCvv.
		return creditCardCvv.getText().toString().trim();
	}

	@Nullable
	private Date getCreditCardExpirationDate()
	{
		try
		{
			// Returns null when the text cannot be parsed, for example while the field is still
			// empty. The validators and fillCreditCardDetailsFrmUI receive that null.
			return DatePickerFragment.DateFormat.MMYYYY.parse(creditCardExpirationDate.getText().toString().trim());
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This is not a perfect method,  it is better to verify credit card number on server side.
	 *
	 * @param creditCardNumber view holding the credit card number
	 * @return true if the credit card number is valid
	 */
	private boolean isValidCreditCardNumber(TextView creditCardNumber)
	{
		// Whitespace is removed and the text lowercased. A number starting with "x" is accepted
		// without further checks, any letter rejects it, and otherwise it needs at least 15
		// characters and a passing Luhn check. So "1234" fails on length, and a 14-digit number
		// fails even when its Luhn sum is correct.
		String cardNumber = creditCardNumber.getText().toString().trim().toLowerCase().replaceAll("\\s+", "");
		if (cardNumber.startsWith("x"))
		{
			return true;
		}
		if (cardNumber.matches(".*[a-z].*"))
		{
			return false;
		}
		return cardNumber.length() >= 15 && Luhn.check(cardNumber);
	}

	private void showCustomDatePicker()
	{
		// No context means the fragment is detached, so no dialog is shown.
		if (getContext() == null)
		{
			return;
		}

		DialogDatePicker dialogDatePicker = new DialogDatePicker(getContext());
		dialogDatePicker.setOnSetDateListener(monthAndYear ->
		{
			// The field is written only when both month and year are present. The listener returns
			// null because its type requires a return value.
			if (monthAndYear.first != null && monthAndYear.second != null && creditCardExpirationDate != null)
			{
				String dateStr = getFormattedCreditCardExpirationDate(monthAndYear.first, monthAndYear.second);
				creditCardExpirationDate.setText(dateStr);
			}
			return null;
		});
		dialogDatePicker.show();
	}

	private String getFormattedCreditCardExpirationDate(int month, int year)
	{
		// Produces the month padded to two digits, a dot, and the year padded to four digits. This
		// is the text that getCreditCardExpirationDate parses back with the MMYYYY format.
		return String.format(Locale.getDefault(), "%02d.%04d", month, year);
	}

	private String getErrorMessageAccordingInput()
	{
		// Checks run in the same order as hasEnteredValidCreditCardInformation, so the message
		// names the first failing field. The general error is returned only when all three checks
		// pass.
		if (!isValidCreditCardNumber(creditCardNumber))
		{
			return Localization.getString(R.string.optional_payment_error_invalid_credit_card_number);
		}
		if (!isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale()))
		{
			return Localization.getString(R.string.optional_payment_error_invalid_credit_card_expiration);
		}
		if (!isValidCvv(getCvv()))
		{
			return Localization.getString(R.string.optional_payment_error_invalid_credit_card_security_code);
		}

		return Localization.getString(R.string.error_general);
	}

	private boolean hasEnteredValidCreditCardInformation()
	{
		// Checks the number, then the date, then the CVV, and stops at the first failure.
		if (!isValidCreditCardNumber(creditCardNumber))
		{
			return false;
		}
		if (!isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale()))
		{
			return false;
		}

		return isValidCvv(getCvv());
	}

	void saveCreditCardData()
	{
		// Icons are refreshed first, so the failing fields are marked when the error dialog
		// appears.
		this.updateUiIconsByClientValidationCreditCard();
		if (hasEnteredValidCreditCardInformation())
		{
			// The spinner is shown only after the network check passes, because only the insert
			// callbacks hide it again.
			if (ConnectionBuddy.getInstance().hasNetworkConnection())
			{
				showViews(spinningLoadingIndicatorLayout);
				updateCreditCardInformation();

			}
			else
			{
				DialogFactory.createErrorDialog(Localization.getString(R.string.error_no_connection_body)).show();
			}
		}
		else
		{
			DialogFactory.createErrorDialog(getErrorMessageAccordingInput()).show();
		}
	}

	private void fillCreditCardDetailsFrmUI(CreditCard cc, CreditCardCompanies creditCardCompanies)
	{
		Date expDate = getCreditCardExpirationDate();

		// Reached only after hasEnteredValidCreditCardInformation accepted the date, so expDate
		// comes from a successful parse here.
		cc.setCreditCardExpirationYear(String.valueOf(CalendarExtensions.getYear(expDate, IEnvironment.getLocale())));
		// calendar months are zero-based
		int expMonth = CalendarExtensions.getMonth(expDate, IEnvironment.getLocale()) + 1;

		cc.setCreditCardExpirationMonth(String.valueOf(expMonth));
		cc.setCreditCardValidationCode(creditCardCvv.getText().toString());

		// Whitespace is stripped so the Adyen card receives digits only, without the watcher's
		// spaces.
		cc.setCreditCardNumber(creditCardNumber.getText().toString().trim().replaceAll("\\s+", ""));
		cc.setAccountOwnerFirstName(mContactFirstName == null ? "" : mContactFirstName.getText().toString());
		cc.setAccountOwnerLastName(mContactLastName == null ? "" : mContactLastName.getText().toString());
		cc.setCreditCardHolderFirstname(mContactFirstName == null ? "" : mContactFirstName.getText().toString());
		cc.setCreditCardHolderLastname(mContactLastName == null ? "" : mContactLastName.getText().toString());

		// Matching is a case-insensitive contains, and each match overwrites the previous one, so
		// the last matching entry wins; for example, the label "visa" matches an entry "Visa". An
		// empty label is contained in every name, so the last company in the list is chosen. With
		// no match, no company is set.
		String companyName = ccCompany.getText().toString().trim().toLowerCase();
		for (String ccCompanyCurrentName : creditCardCompanies.creditCardCompany)
		{
			if (ccCompanyCurrentName.toLowerCase().contains(companyName))
			{
				cc.setCreditCardCompany(ccCompanyCurrentName);
			}
		}
	}

	private void updateCreditCardInformation()
	{

		Logger.v(tag(), "[updateCreditCardInformation]");

		// This first key request is used only for its credit card company list; the key itself is
		// fetched again in insertCreditCardDataAdyen.
		mPaymentAddCreditCardPresenter.getPaymentPublicKey(paymentResponse ->
		{

			CreditCardCompanies creditCardCompanies = paymentResponse.getPaymentPublicKey().getCreditCardCompanies();

			// Fill credit cart details
			CreditCard cc = new CreditCard();
			fillCreditCardDetailsFrmUI(cc, creditCardCompanies);
			Logger.v(tag(), "[updateCreditCardInformation] card details filled");

			insertCreditCardDataAdyen(cc);


		});
	}

	private void updateUiIconsByClientValidationCreditCard()
	{
		InstrinsIconHelper.setIntrinsicValidationIcon(creditCardNumber, isValidCreditCardNumber(creditCardNumber));
		InstrinsIconHelper.setIntrinsicValidationIcon(creditCardExpirationDate, isValidDateExpirationDate(getCreditCardExpirationDate(), IEnvironment.getLocale()));
		InstrinsIconHelper.setIntrinsicValidationIcon(creditCardCvv, isValidCvv(getCvv()));
	}

	private void insertCreditCardDataAdyen(CreditCard cc)
	{
		String paymentMethod;
		// A missing profile is reported, logs the user out and stops. Empty first or last names
		// are reported and log out too, but execution continues and builds the holder name from
		// them.
		UserProfile user = LocalUser.getUserProfile();

		if (user == null)
		{
			Extensions.toCrashlyticsAndLogout(new Throwable("user is null in payment screen"));
			return;
		}
		if (TextUtils.isEmpty(user.getFirstName()))
		{
			Extensions.toCrashlyticsAndLogout(new Throwable("user 'firstName' is 'null' or empty"));
		}
		if (TextUtils.isEmpty(user.getLastName()))
		{
			Extensions.toCrashlyticsAndLogout(new Throwable("user 'lastName' is 'null' or empty"));
		}

		paymentMethod = cc.getCreditCardCompany();

		// Maestro is sent to Adyen as "Switch"
		if (Localization.getString(R.string.optional_payment_options_menu_maestro).equals(cc.getCreditCardCompany()))
		{
			paymentMethod = "Switch";
		}

		// The builder is given the current time as the card's generation time.
		Card.Builder builder = new Card.Builder(new Date());

		builder.number(cc.getCreditCardNumber());
		builder.cvc(cc.getCreditCardValidationCode());
		// Round-tripping through Integer.valueOf strips leading zeros, so "03" would become "3".
		builder.expiryMonth(String.valueOf(Integer.valueOf(cc.getCreditCardExpirationMonth())));
		builder.expiryYear(cc.getCreditCardExpirationYear());
		builder.holderName(user.getFirstName() + " " + user.getLastName());
		builder.paymentMethod(paymentMethod);

		Card card = builder.build();

		Logger.v(tag(), "[updateCreditCardInformation] card built");

		// The built card is captured by this lambda and is encrypted only once the second key
		// response arrives.
		mPaymentAddCreditCardPresenter.getPaymentPublicKey(paymentResponse ->
		{

			Logger.v(tag(), "[updateCreditCardInformation] getPublicKey success:"
					+ " paymentPublicKey: " + paymentResponse.getPaymentPublicKey().getPublicKey());

			String publicKey = paymentResponse.getPaymentPublicKey().getPublicKey();
			String adyenCard = null;
			try
			{
				Encrypter encrypter = new Encrypter(publicKey);
				// The card's string form is encrypted with the received public key. On
				// EncrypterException the error is reported and the user logged out, so no insert
				// request is sent.
				adyenCard = encrypter.encrypt(card.toString());
				Logger.v(tag(), "[updateCreditCardInformation]" + adyenCard);

				insertCreditCardDataUsingRequestProvider(adyenCard);

			}
			catch (EncrypterException ex)
			{
				ex.printStackTrace();
				Extensions.toCrashlyticsAndLogout(ex);
			}
		});
	}

	private void insertCreditCardDataUsingRequestProvider(String adyenCard)
	{

		mPaymentAddCreditCardPresenter.insertCreditCard(adyenCard, response ->
		{
			Logger.v(tag(), "[updateCreditCardInformation] insertCreditCard success" + response);

			// The spinner is hidden before the result branches, so both dialogs appear without it.
			hideViewsCompletely(spinningLoadingIndicatorLayout);

			// getError() is dereferenced directly. Error number 1014 shows the error dialog; any
			// other number, including none set, takes the success path.
			if (response.getError().getErrorNo() == 1014)
			{
				String errorText = paymentResponse != null ? Localization.getString(R.string.change_payment_dialog_error) : Localization.getString(R.string.errorCreditCardVerification);

				CustomDialog dialog = DialogFactory.createErrorDialog(errorText);
				dialog.setOkClickListener(view ->
				{
					dialog.dismiss();
				}).show();
			}
			else
			{

				String successText = paymentResponse != null ? Localization.getString(R.string.change_payment_dialog_success) : Localization.getString(R.string.insert_payment_info_success);

				CustomDialog dialog = DialogFactory.createSuccessDialog(successText, null);

				dialog.setOkClickListener(view ->
				{
					// With a route handler set, it decides where to go after success; otherwise
					// the fragment stays and all three fields get the valid icon.
					if (onCustomRouteHandler != null)
					{
						onCustomRouteHandler.execute(this);

					}
					else
					{
						updateUiIconsForCredidCard();
					}
					dialog.dismiss();
				}).show();
			}


		});
	}

	private void updateUiIconsForCredidCard()
	{
		// Guards against touching views after the fragment was detached while the dialog was open.
		if (!isAdded())
		{
			return;
		}

		InstrinsIconHelper.setValidIntrinsicIcon(creditCardNumber);
		InstrinsIconHelper.setValidIntrinsicIcon(creditCardExpirationDate);
		InstrinsIconHelper.setValidIntrinsicIcon(creditCardCvv);
	}

	/**
	 * Helpers
	 */
	private void addTextWatcher(EditText editText, Runnable validator)
	{

		// Only onTextChanged does work, so the validator runs once per change, before the Editable
		// is finalized.
		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				//empty on purpose, no implementation needed for this action
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				validator.run();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				//empty on purpose, no implementation needed for this action
			}
		});
	}

	@Override
	public String getTitle()
	{
		return Localization.getString(R.string.screen_title_add_payment_credit_card);
	}

	/**
	 * Opens the CVV help screen on the back stack, so back returns to this form with its input
	 * kept.
	 */
	@OnClick(R.id.payment_what_is_cvv)
	void onCreditCardWhatIsCvvClick()
	{
		PaymentCVVHelperFragment fragment = new PaymentCVVHelperFragment();
		addFragmentByAddingToBackstack(requireActivity(), fragment);
	}

	@Override
	protected int getLayout()
	{
		return R.layout.fragment_payment_add_credit_card;
	}


	/**
	 * Constructor
	 */
	public PaymentAddCreditCardFragment()
	{
	}

	/**
	 * Set by callers that want their own navigation after a successful save; when it is null, the
	 * success dialog only marks the fields valid.
	 */
	Command<BaseFragment> onCustomRouteHandler;

	public void setOnCustomRouteHandler(Command<BaseFragment> onCustomRouteHandler)
	{
		this.onCustomRouteHandler = onCustomRouteHandler;
	}

	private void detectCCType()
	{
		// Returns without changing anything when the stripped number starts with an uppercase "X".
		String ccNumber = creditCardNumber.getText().toString().trim().replaceAll("\\s+", "");
		if (ccNumber.startsWith("X"))
		{
			return;
		}

		// Below four digits, no brand lookup is done and the branch at the bottom resets the
		// label, colors and icon.
		if (ccNumber.length() >= 4)
		{
			UtilService.CCType type = UtilService.CCType.getCCType(ccNumber);

			// An unknown brand is flagged with error styling at any length from four digits up.
			if (type == UtilService.CCType.UNKNOWN)
			{
				creditCardNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.error));
				creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background_wrong));
				creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_default, 0);
			}
			else if (ccNumber.length() >= 13 && type.isValid())
			{
				// With 13 or more digits and a valid type, the field gets the correct styling. The
				// text color is primary when DebugMenu.isViversum is true, and online otherwise.
				creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background_correct));
				creditCardNumber.setTextColor(ContextCompat.getColor(requireContext(), (DebugMenu.isViversum() ? R.color.primary : R.color.online)));
				switch (type)
				{
					case GVISA:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_visa, 0);
						break;
					case GMASTERCARD:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_mastercard, 0);
						break;
					case GAMERICANEXPRESS:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_amex, 0);
						break;
					default:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_default, 0);
						break;

				}
			}
			else if (ccNumber.length() >= 13)
			{

				// With 13 or more digits and a type that is not valid, the field is styled as
				// wrong and shows the default card icon.
				creditCardNumber.setTextColor(ContextCompat.getColor(requireContext(), R.color.error));
				creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background_wrong));
				creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_default, 0);
			}
			else
			{
				// From 4 to 12 digits, neutral styling is kept while the brand icon already
				// follows the detected type.
				creditCardNumber.setTextColor(ContextCompat.getColor(requireContext(), (DebugMenu.isViversum() ? R.color.primary : R.color.shade4)));
				creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background));
				switch (type)
				{
					case GVISA:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_visa, 0);
						break;
					case GMASTERCARD:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_mastercard, 0);
						break;
					case GAMERICANEXPRESS:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_amex, 0);
						break;
					default:
						creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cc_default, 0);
						break;

				}
			}
		}
		else
		{
			// ccCompany is written only in this branch; the other branches change the number field
			// but never the company label.
			ccCompany.setText(Localization.getString(R.string.payment_credit_card_detection_hint));
			ccCompany.setTextColor(ContextCompat.getColor(requireContext(), R.color.shade4));
			creditCardNumber.setTextColor(ContextCompat.getColor(requireContext(), (DebugMenu.isViversum() ? R.color.primary : R.color.shade4)));
			creditCardNumber.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_background));
			creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.empty_credit_card, 0);
		}
	}

	@Override
	public void onPaymentPublicKeyReceived(Command<PaymentResponse> command, PaymentResponse paymentResponse)
	{
		// A null response ends the chain without running the command.
		if (paymentResponse != null)
		{
			command.execute(paymentResponse);
		}
	}

	@Override
	public void onPaymentPublicKeyFailedToRecieve(Exception ex)
	{
		// A key fetch failure is printed, reported and logs the user out; nothing here hides the
		// spinner.
		ex.printStackTrace();
		Extensions.toCrashlyticsAndLogout(ex);
	}

	@Override
	public void onInsertSuccess(Command<PaymentResponse> command, PaymentResponse paymentResponse)
	{
		if (paymentResponse != null)
		{
			command.execute(paymentResponse);
		}

	}

	@Override
	public void onInsertFailed(Exception ex)
	{

		// The spinner is hidden before the error dialog. In change mode, confirming the dialog
		// also pops the back stack.
		hideViewsCompletely(spinningLoadingIndicatorLayout);

		ex.printStackTrace();
		Extensions.toCrashlyticsAndLogout(ex);

		CustomDialog dialog = DialogFactory.createErrorDialog(paymentResponse != null ? Localization.getString(R.string.change_payment_dialog_error) : Localization.getString(R.string.errorCreditCardVerification));
		dialog.setOkClickListener(view ->
		{
			dialog.dismiss();
			if (paymentResponse != null)
			{
				((GeneralBaseActivity) requireActivity()).popBackStack();
			}
		}).show();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Card data is requested from the presenter on every start, not only the first.
		mPaymentAddCreditCardPresenter.fetchCardData();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// The presenter is stopped after the fragment's own onStop.
		mPaymentAddCreditCardPresenter.onStop();
	}

	@Override
	public void showCardInfo(CreditCardData data)
	{
		// Only null is checked, so empty strings are written too. The date is joined without
		// padding: month "3" gives "3." plus the year, while getFormattedCreditCardExpirationDate
		// would give "03.".
		if (data.getCardNumber() != null)
		{
			creditCardNumber.setText(data.getCardNumber());
		}
		if (data.getCardExpirationMonth() != null && data.getCardExpirationYear() != null)
		{
			creditCardExpirationDate.setText(data.getCardExpirationMonth() + "." + data.getCardExpirationYear());
		}
	}
}
