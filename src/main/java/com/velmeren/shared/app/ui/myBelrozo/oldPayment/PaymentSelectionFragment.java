/*
 * Shows the screen for picking and changing the active payment method, either credit card or bank
 * account. onCreate injects the presenter, and onViewCreated then binds this view to it, starts
 * the loading spinner and reads a PaymentResponse from the arguments. updateUI uses that response
 * to decide which buttons show and whether the payment type field opens PaymentTypeDialog. A
 * choice in the dialog either opens an add-card fragment or asks the presenter to switch methods.
 * The presenter's callbacks hide the spinner and pass the result to showAlert, while the two edit
 * buttons push add fragments that carry the same response.
 */
package com.velmeren.shared.app.ui.myBelrozo.oldPayment;

import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.json.paymentResponse.PaymentResponse;
import com.velmeren.shared.app.presenters.PaymentChangeCurrentTypePresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.views.PaymentChangeCurrentTypeView;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.interfaces.Command;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.components.CustomDialog;

public class PaymentSelectionFragment extends BaseFragment implements PaymentChangeCurrentTypeView {
    @BindView(R.id.cc_layout)
    LinearLayout ccLayout;
    @BindView(R.id.bank_layout)
    LinearLayout bankLayout;

    @BindView(R.id.payment_type_selection)
    EditText paymentTypeSelection;

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.acc_active_title)
    TextView titleActive;
    @BindView(R.id.cc_button__title)
    TextView ccTitle;
    @BindView(R.id.bank_button__title)
    TextView bankTitle;

    @BindView(R.id.change_acc_button_cc)
    Button buttonCC;
    @BindView(R.id.change_acc_button_bank)
    Button buttonBank;

    @BindView(R.id.payment_active_selection_image)
    ImageView activeSelectionImage;

    /**
     * Read from the arguments in onViewCreated and null when there are no arguments or no parcel
     * under the key; updateUI, the dialog handler and both edit handlers check it for null before
     * use.
     */
    private PaymentResponse paymentResponse;

    /**
     * Found from the root view, and shown only while a change request is pending; showAlert and
     * every presenter callback hide it again.
     */
    private RelativeLayout spinningLoadingIndicatorLayout;

    @Inject
    PaymentChangeCurrentTypePresenter mPaymentChangeCurrentTypePresenter;

    /**
     * Holds the latest dialog so its item handler can dismiss it; each choosePaymentType call
     * replaces it.
     */
    private PaymentTypeDialog dialogFragmentPaymentType;

    /**
     * Handed unchanged to every add-card fragment created here; it stays null unless
     * setOnCustomRouteHandler was called.
     */
    Command<BaseFragment> onCustomRouteHandler;

    @Override
    protected int getLayout() {
        return R.layout.fragment_payment_selection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated, because setPresenter there uses the
        // injected presenter.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (DebugMenu.isCircle()) {
            bankLayout.setVisibility(View.GONE);
        }

        // The presenter needs this view before any change request, since it reports results
        // through the on…Changed callbacks below.
        setPresenter();

        setUpLoadingSpinner(view);

        Bundle args = getArguments();

        if (args != null) {
            // Same key that onCCEdit and onBankEdit use when they forward the response to the next
            // screen.
            paymentResponse = args.getParcelable(PaymentResponse.class.getCanonicalName());

            if (paymentResponse != null) {
                // Example: a type of "directdebitingsystem" labels the field with the debit card
                // title, any other type except "nopayment" gets the credit card title, and
                // "nopayment" hides both buttons and their titles.
                if (!paymentResponse.getInsertPaymentData().getPaymentType().equals("nopayment")) {
                    Localization.localizeWith(paymentTypeSelection,
                            paymentResponse.getInsertPaymentData().getPaymentType().equals("directdebitingsystem")
                                    ? R.string.select_active_payment_title_debit_card
                                    : R.string.select_active_payment_title_credit_card);
                } else {
                    hideButtons(true);
                }
            }
        }

        // Must run after paymentResponse is read, because every branch in updateUI depends on it;
        // onResume runs it again.
        updateUI();

        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_Payment));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base class tears the view down.
        mPaymentChangeCurrentTypePresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.screen_title_add_payment);
    }

    @Override
    public void localize() {
        Localization.localizeWith(title, R.string.select_active_payment_title);
        Localization.localizeWith(subTitle, R.string.add_payment_sub_title);
    }

    @Override
    public void setFonts() {
        // The isViversum branch sets typeface, size in sp and colour per view, while the other
        // branch only swaps typefaces in bulk.
        if (DebugMenu.isViversum()) {
            title.setTypeface(FontCache.MerriWeatherRegular.getFont());
            title.setTextSize(Dimension.SP, 18);
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.ui));

            titleActive.setTypeface(FontCache.OpenSansRegular.getFont());
            titleActive.setTextSize(Dimension.SP, 10);
            titleActive.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

            subTitle.setTypeface(FontCache.OpenSansRegular.getFont());
            subTitle.setTextSize(Dimension.SP, 16);
            subTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

            buttonBank.setTypeface(FontCache.OpenSansMedium.getFont());
            buttonBank.setTextSize(Dimension.SP, 17);

            buttonCC.setTypeface(FontCache.OpenSansMedium.getFont());
            buttonCC.setTextSize(Dimension.SP, 17);
        } else {
            ViewExtensions.setFont(FontCache.AutoSelectedFontBold.getFont(),
                    title, buttonBank, buttonCC);
            ViewExtensions.setFont(FontCache.AutoSelectedFontMedium.getFont(),
                    subTitle, titleActive, ccTitle, bankTitle, paymentTypeSelection);
        }
    }

    private void setPresenter() {
        mPaymentChangeCurrentTypePresenter.setView(this);
    }

    /**
     * The views are searched from the root view, not the fragment's own view, so they may sit
     * outside this fragment's layout. The cast to AnimationDrawable relies on spinning_animation
     * being a frame animation. The animation starts at once, and visibility alone controls whether
     * it is seen.
     */
    private void setUpLoadingSpinner(View view) {
        TextView paymentText = view.getRootView().findViewById(R.id.payment_in_progress_text);

        paymentText.setText(Localization.getString(R.string.payment_in_progress));

        spinningLoadingIndicatorLayout = view.getRootView().findViewById(R.id.spinning_loading_indicator_layout);
        ImageView loadingIndicator = view.getRootView().findViewById(R.id.spinning_loading_indicator);

        loadingIndicator.setBackgroundResource(R.drawable.spinning_animation);

        AnimationDrawable loadingAnimation = ((AnimationDrawable) loadingIndicator.getBackground());

        loadingAnimation.setColorFilter(ResourceExtensions.color(R.color.primary), PorterDuff.Mode.SRC_ATOP);

        loadingAnimation.start();
    }

    private void updateUI() {
        if (DebugMenu.isViversum()) {
            activeSelectionImage.setImageResource(R.drawable.payment_selection_active);
        }

        // With no response, or with neither card nor bank data, nothing changes and the buttons
        // keep their previous state.
        if (paymentResponse != null && (paymentResponse.getCreditCardData() != null || paymentResponse.getBankAccountData() != null)) {
            // Either part may be missing; a missing part counts as having no number.
            final String cardNumber = paymentResponse.getCreditCardData() != null ? paymentResponse.getCreditCardData().getCardNumber() : null;
            final String iban = paymentResponse.getBankAccountData() != null ? paymentResponse.getBankAccountData().getAccountIBAN() : null;
            // With no number at all, the buttons are hidden and the payment type field is made to
            // open the dialog instead.
            if (cardNumber == null && iban == null) {
                hideButtons(true);
                setPaymentTypeSelectionListener();
            } else if (cardNumber != null && iban == null || cardNumber == null && iban != null) {
                activeSelectionImage.setVisibility(View.GONE);

                if (cardNumber != null) {
                    buttonCC.setText(Localization.getString(R.string.select_active_payment_button_change));
                }
                if (iban != null) {
                    buttonBank.setText(Localization.getString(R.string.select_active_payment_button_change));
                }
            } else {
                // Both numbers are present, so the field opens the dialog for switching and both
                // buttons are shown.
                setPaymentTypeSelectionListener();

                hideButtons(false);

                if (cardNumber != null) {
                    buttonCC.setText(Localization.getString(R.string.select_active_payment_button_change));
                }
                if (iban != null) {
                    buttonBank.setText(Localization.getString(R.string.select_active_payment_button_change));
                }
            }
        }
    }

    private void setPaymentTypeSelectionListener() {
        // Focus gain is handled as well as clicks, because a focusable field can take focus on a
        // tap without a click being delivered.
        paymentTypeSelection.setOnClickListener(v -> choosePaymentType());
        paymentTypeSelection.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                choosePaymentType();
            }
        });
    }

    /**
     * true hides the buttons and their titles, false shows them; GONE also removes the space they
     * take.
     */
    private void hideButtons(boolean value) {
        if (value) {
            buttonBank.setVisibility(View.GONE);
            buttonCC.setVisibility(View.GONE);
            bankTitle.setVisibility(View.GONE);
            ccTitle.setVisibility(View.GONE);
        } else {
            buttonBank.setVisibility(View.VISIBLE);
            buttonCC.setVisibility(View.VISIBLE);
            bankTitle.setVisibility(View.VISIBLE);
            ccTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new dialog is built on each call, and its listener is set before show so no selection is
     * missed.
     */
    public void choosePaymentType() {
        dialogFragmentPaymentType = new PaymentTypeDialog();

        dialogFragmentPaymentType.setOnItemClickListener(this::onItemClickedPaymentTypeDialog);

        dialogFragmentPaymentType.show(getChildFragmentManager(), dialogFragmentPaymentType.getTag());
    }

    /**
     * Takes the label picked in the dialog and turns it into either navigation or a change
     * request.
     */
    private void onItemClickedPaymentTypeDialog(String text, View anchorView, int position) {
        dialogFragmentPaymentType.dismiss();

        // A selection whose anchor is not a TextView is ignored after the dialog is dismissed.
        if (!(anchorView instanceof TextView)) {
            return;
        }

        if (paymentResponse != null && (paymentResponse.getCreditCardData() != null || paymentResponse.getBankAccountData() != null)) {
            // With no stored number, the choice opens an add screen. A text equal to the localized
            // credit card label opens the credit card form, and any other text opens the debit
            // form.
            if (paymentResponse.getCreditCardData().getCardNumber() == null &&
                paymentResponse.getBankAccountData().getAccountIBAN() == null) {
                BaseFragment fragment;

                if (text.equals(Localization.getString(R.string.add_payment_selection_credit_card))) {
                    fragment = new PaymentAddCreditCardFragment();
                    ((PaymentAddCreditCardFragment) fragment).
                            setOnCustomRouteHandler(onCustomRouteHandler);
                } else {
                    fragment = new PaymentAddDebitCardFragment();
                    ((PaymentAddDebitCardFragment) fragment).
                            setOnCustomRouteHandler(onCustomRouteHandler);
                }

                changeFragment(requireActivity(), fragment);
            } else {
                // A change is requested only when the chosen label differs from the field's
                // current text. The field is relabelled before the request, and the presenter
                // later hands showAlert back through onPaymentMethodChangedToBank.
                if (text.equals(Localization.getString(R.string.add_payment_selection_debit_card)) && !text.equals(paymentTypeSelection.getText().toString())) {
                    ViewExtensions.showViews(spinningLoadingIndicatorLayout);

                    Localization.localizeWith(paymentTypeSelection, R.string.select_active_payment_title_debit_card);

                    mPaymentChangeCurrentTypePresenter.setBankAccountAsPaymentMethod(this::showAlert);
                }

                // Same flow as the debit branch, using the credit card label, the credit card
                // title and setCreditCardAsPaymentMethod.
                if (text.equals(Localization.getString(R.string.add_payment_selection_credit_card)) && !text.equals(paymentTypeSelection.getText().toString())) {
                    Localization.localizeWith(paymentTypeSelection, R.string.select_active_payment_title_credit_card);

                    ViewExtensions.showViews(spinningLoadingIndicatorLayout);

                    mPaymentChangeCurrentTypePresenter.setCreditCardAsPaymentMethod(this::showAlert);
                }
            }
        }

        dialogFragmentPaymentType.dismiss();
    }

    private void showAlert(PaymentResponse paymentResponse) {
        ViewExtensions.hideViewsCompletely(spinningLoadingIndicatorLayout);

        // Error number 1014 shows the error dialog; any other number shows the success dialog.
        if (paymentResponse.getError().getErrorNo() == 1014) {
            CustomDialog errorDialog = DialogFactory.createErrorDialog(
                    Localization.getString(R.string.change_payment_dialog_error));

            errorDialog.setOkClickListener(view -> errorDialog.dismiss()).show();
        } else {
            CustomDialog successDialog = DialogFactory.createSuccessDialog(
                    Localization.getString(R.string.change_payment_dialog_success),
                    null
            );

            successDialog.setOkClickListener(view -> successDialog.dismiss()).show();
        }
    }

    public void setOnCustomRouteHandler(Command<BaseFragment> onCustomRouteHandler) {
        this.onCustomRouteHandler = onCustomRouteHandler;
    }

    /**
     * Pushes the credit card form onto the back stack. The current response is passed under the
     * canonical class name key, so without a response the form gets no arguments.
     */
    @OnClick(R.id.change_acc_button_cc)
    void onCCEdit() {
        final PaymentAddCreditCardFragment fragment = new PaymentAddCreditCardFragment();
        fragment.setOnCustomRouteHandler(onCustomRouteHandler);

        if (paymentResponse != null) {
            Bundle args = new Bundle();
            args.putParcelable(PaymentResponse.class.getCanonicalName(), paymentResponse);
            fragment.setArguments(args);
        }
        addFragmentByAddingToBackstack(requireActivity(), fragment);
    }

    /**
     * Same as onCCEdit, but opens the debit form.
     */
    @OnClick(R.id.change_acc_button_bank)
    void onBankEdit() {
        final PaymentAddDebitCardFragment fragment = new PaymentAddDebitCardFragment();
        fragment.setOnCustomRouteHandler(onCustomRouteHandler);
        if (paymentResponse != null) {
            Bundle args = new Bundle();
            args.putParcelable(PaymentResponse.class.getCanonicalName(), paymentResponse);
            fragment.setArguments(args);
        }
        addFragmentByAddingToBackstack(requireActivity(), fragment);
    }

    @Override
    public void onPaymentMethodChangedToBank(Command<PaymentResponse> showAlert, PaymentResponse paymentResponse) {
        ViewExtensions.hideViewsCompletely(spinningLoadingIndicatorLayout);

        if (paymentResponse != null) {
            showAlert.execute(paymentResponse);
        }
    }

    @Override
    public void onPaymentMethodChangedToCreditCard(Command<PaymentResponse> showAlert, PaymentResponse paymentResponse) {
        ViewExtensions.hideViewsCompletely(spinningLoadingIndicatorLayout);

        if (paymentResponse != null) {
            showAlert.execute(paymentResponse);
        }
    }

    @Override
    public void onPaymentMethodChangeFailed(Exception e) {
        ViewExtensions.hideViewsCompletely(spinningLoadingIndicatorLayout);

        e.printStackTrace();

        com.velmeren.shared.app.base.Extensions.toCrashlyticsAndLogout(e);
    }
}
