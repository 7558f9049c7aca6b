/*
 * Lets a user request a password reset by e-mail. The entered address is checked on every edit and
 * again on submit, then handed to the injected presenter, whose success and failure callbacks show
 * dialogs and report analytics. When opened with the registration flag, it first warns that the
 * user is already known and fills in the address once the alert is confirmed. A successful reset
 * writes the address into the login fragment's arguments, pops the back stack and opens the modal
 * login. The text watcher added in onViewCreated is removed in onDestroyView, before the presenter
 * is released and the toolbar shown again.
 */
package com.velmeren.shared.app.ui.forgotPassword;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.Settings;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.ForgottenPasswordResponse;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.presenters.ForgotPasswordPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.helper.TextViewIconHelper;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerFragment;
import com.velmeren.shared.app.views.ForgotPasswordView;
import com.common.android.utils.extensions.DeviceExtensions;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.components.CustomDialog;

import javax.inject.Inject;

public class ForgotPasswordFragment extends BaseFragment implements ForgotPasswordView {

    /**
     * Injected in onCreate and given this fragment as its view in onViewCreated.
     */
    @Inject
    ForgotPasswordPresenter mForgotPasswordPresenter;

    @BindView(R.id.forgotToolbarCloseButton)
    ImageButton toolbarCloseButton;

    @BindView(R.id.forgotTitle)
    TextView forgotTitle;

    @BindView(R.id.forgotDescription)
    TextView descriptionText;

    @BindView(R.id.forgotInputFieldLayout)
    TextInputLayout forgotInputFieldLayout;

    @BindView(R.id.forgotInputField)
    EditText forgotInputField;

    @BindView(R.id.forgotInputFieldErrorText)
    TextView forgotInputFieldErrorText;

    @BindView(R.id.forgotInputFieldErrorIcon)
    ImageButton infoButtonError;

    @BindView(R.id.forgotSendButton)
    Button submitButton;

    @BindView(R.id.forgotRegisterTitle)
    TextView forgotRegisterTitle;

    @BindView(R.id.forgotRegisterLink)
    TextView forgotRegisterLink;

    /**
     * Kept so the same instance can be removed from the field in onDestroyView.
     */
    private TextWatcher mTextWatcher;

    /* region BaseFragment */

    public static ForgotPasswordFragment getInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which calls setView on the injected presenter.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_forgot_password;
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = this.getArguments();
        // The alert appears only when the arguments carry registration set to true.
        // registration_email is read when the alert's callback runs, defaults to an empty string,
        // and is written only if the field is still bound.
        if (bundle != null && bundle.getBoolean("registration", false)) {
            CustomDialog alertDialog = DialogFactory.createAlertDialog(Localization.getString(R.string.registration_known_user), null, () -> {
                if (forgotInputField != null) {
                    forgotInputField.setText(bundle.getString("registration_email", ""));
                }
            });
            // The alert shows only its confirming button, so the user cannot cancel it.
            alertDialog.setCancelButtonVisibility(false);
            alertDialog.show();
        }

        setPresenter();

        // Validation starts with the first edit; until then, the send button keeps whatever state
        // the layout gives it.
        mTextWatcher = createTextWatcher(forgotInputField);
        forgotInputField.addTextChangedListener(mTextWatcher);

        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_ForgotPassword));
    }

    @Override
    protected View[] viewsThatHideKeyboardWhenLostFocus() {
        // Only the e-mail field is listed here.
        return new View[]{forgotInputField};
    }

    @Override
    public String getScreenName() {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return requireContext().getString(R.string.gA_Screen_Name_Forgot_Password);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // The watcher is removed before teardown, so no afterTextChanged call reaches views that
        // are being released.
        forgotInputField.removeTextChangedListener(mTextWatcher);

        mForgotPasswordPresenter.onDestroy();
        // The toolbar is restored only when a drawer is present.
        if (getDummyDrawer() != null) {
            getDummyDrawer().showToolBar(true);
        }
        super.onDestroyView();
    }

    private void setPresenter() {
        mForgotPasswordPresenter.setView(this);
    }

    @NonNull
    @Override
    public String getTitle() {
        return Localization.getString(R.string.forgot_title);
    }

    @SuppressLint("ResourceType")
    @Override
    public void localize() {
        forgotTitle.setHint(Localization.getString(R.string.forgot_title));
        descriptionText.setText(Localization.getString(R.string.forgot_email_description));
        forgotInputFieldLayout.setHint(Localization.getString(R.string.forgot_textfield_hint_mail));
        forgotInputFieldErrorText.setText(Localization.getString(R.string.error_enter_valid_email));
        submitButton.setText(Localization.getString(R.string.forgot_button_title_send));
        forgotRegisterTitle.setText(Localization.getString(R.string.forgot_password_register_hint));
        forgotRegisterLink.setText(Localization.getString(R.string.register_cta_button_title));
    }

    @Override
    public void setFonts() {
        forgotTitle.setTypeface(FontCache.AutoSelectedFontLight.getFont());
        descriptionText.setTypeface(FontCache.AutoSelectedFontRegular.getFont());
        forgotInputField.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        forgotInputFieldErrorText.setTypeface(FontCache.AutoSelectedFontRegular.getFont());
        submitButton.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        forgotRegisterTitle.setTypeface(FontCache.AutoSelectedFontRegular.getFont());
        forgotRegisterLink.setTypeface(FontCache.AutoSelectedFontBold.getFont());
    }

    @OnClick(R.id.forgotSendButton)
    void onSubmit() {
        if (forgotInputField != null) {
            // The keyboard is hidden whether or not the address turns out valid.
            DeviceExtensions.hideKeyboard(forgotInputField);

            String email = forgotInputField.getText().toString().trim();

            if (isValidEmail(email)) {
                TextViewIconHelper.setValidIntrinsicIcon(forgotInputField, forgotInputFieldLayout);
                mForgotPasswordPresenter.doForgotPassword(email);
            } else {
                TextViewIconHelper.setInvalidIntrinsicIcon(forgotInputField, forgotInputFieldLayout);
                // Empty input gets the generic prompt. Otherwise %s in the invalid-mail text is
                // replaced with what was typed, for example "abc".
                DialogFactory.createErrorDialog(TextUtils.isEmpty(email) ?
                        Localization.getString(R.string.error_enter_valid_email) :
                        Localization.getString(R.string.error_registration_mail_invalid).replace("%s", email)).show();
            }
        }
    }

    @OnClick(R.id.forgotRegisterLink)
    void forgotRegisterLinkClick() {
        // goToRegistration
        RegistrationViewPagerFragment newFragment = new RegistrationViewPagerFragment();
        newFragment.goToDetail(false);
        newFragment.setExpert(LocalUser.currentExpert);
        newFragment.setListingNo(LocalUser.currentExpertListingNo);
        // The login is filled in with the name Settings.KnownUser takes from the field, and the
        // password with an empty string.
        newFragment.setPreLogin(Settings.KnownUser.getUserName(forgotInputField));
        newFragment.setPrePassword("");
        // The registration screen is added to the back stack, so going back returns to this
        // screen.
        changeFragmentByAddingToBackstack(requireActivity(), newFragment);
    }

    @OnClick(R.id.forgotToolbarCloseButton)
    void toolbarCloseButtonClick() {
        // The close button acts the same as the back action.
        onBackPressed();
    }

    /* endregion */

    /* region ForgotPasswordView */

    @Override
    public void onForgottenPasswordSuccess(ForgottenPasswordResponse response) {
        String message = response.getDisplayText();

        // The key password_forgotten.no_valid_parameter is matched case-insensitively and swapped
        // for its localized text; any other message is shown as received.
        if (!TextUtils.isEmpty(message) && message.equalsIgnoreCase("password_forgotten.no_valid_parameter")) {
            message = Localization.getString(R.string.password_forgotten_no_valid_parameter);
        }

        // error is checked first, so a response that has both error and success counts as a
        // failure. A response with neither gives no dialog and no event.
        if (!TextUtils.isEmpty(response.getError())) {
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Forgot_Password), getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Failed), getString(R.string.gA_Label_Request_Forgot_Password));
            // An empty message falls back to the localized no_valid_parameter text.
            DialogFactory.createErrorDialog(TextUtils.isEmpty(message) ? Localization.getString(R.string.password_forgotten_no_valid_parameter) : message).show();
        } else if (!TextUtils.isEmpty(response.getSuccess())) {
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Forgot_Password), getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Success), getString(R.string.gA_Label_Request_Forgot_Password));
            CustomDialog successDialog = DialogFactory.createSuccessDialog(
                    TextUtils.isEmpty(message) ? Localization.getString(R.string.forgot_password_success_title) : message, null);

            successDialog.setOkClickListener(view -> {
                successDialog.dismiss();

                // The arguments are written only while the fragment is attached. The existing
                // bundle is reused when present, so its other entries stay, and a new one is made
                // otherwise.
                if (getActivity() != null) {
                    Fragment logInFragment = ((GeneralBaseActivity) getActivity()).getLogInFragment();
                    Bundle bundle = logInFragment.getArguments();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("username", forgotInputField.getText().toString());
                    logInFragment.setArguments(bundle);
                    // The back stack is popped only after "username" is in the login fragment's
                    // arguments.
                    popupBackStack();
                }
                // The modal login opens even when the fragment is no longer attached.
                FragmentProvider.showModalLogin(null);
            }).show();
        }
    }

    @Override
    public void onForgottenPasswordFailed(Exception responseException) {
        responseException.getMessage();
        responseException.printStackTrace();
        // The exception is reported before the failure event is tracked; the dialog always shows
        // the same generic text, whatever the exception says.
        Extensions.toCrashlyticsAndLogout(responseException);

        EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Forgot_Password), getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Failed), getString(R.string.gA_Label_Request_Forgot_Password));
        DialogFactory.createErrorDialog(Localization.getString(R.string.password_forgotten_no_valid_parameter)).show();
    }

    /* endregion */

    /* region View handling */

    private TextWatcher createTextWatcher(final EditText editText) {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {/* Not used right now. */}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {/* Not used right now. */}

            @Override
            public void afterTextChanged(Editable editable) {
                // A null error means the field is valid.
                String error = checkEditText(editText);

                handleErrorForInputField(error);
                handleSendButton(error);
            }
        };
    }

    private void handleSendButton(String error) {
        // Enabled only when there is no error, so any edit that produces an error disables
        // sending.
        submitButton.setEnabled(error == null);
    }

    private void handleErrorForInputField(String error) {
        // in case the views are not bound
        if (forgotInputField == null) {
            return;
        }

        // INVISIBLE keeps the icon's space in the layout, so showing it later does not shift the
        // views.
        infoButtonError.setVisibility(error == null ? View.INVISIBLE : View.VISIBLE);

        // The tint is shade1 when valid and error otherwise; setting a null error text clears the
        // message.
        forgotInputField.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), (error == null) ? R.color.shade1 : R.color.error)));
        forgotInputFieldErrorText.setText(error);
        forgotInputFieldLayout.setBackground(null);
    }

    private String checkEditText(final TextView editText) {
        String errorString = null;

        // A missing field counts as valid, so the button stays enabled.
        if (editText == null) {
            return null;
        }

        String editTextString = editText.getText().toString().trim();

        // The first branch runs when the field is empty and has a hint: it formats field_empty
        // with that hint. An empty field without a hint falls through to the e-mail check, which
        // fails, and gets mail_invalid formatted with an empty string.
        if (editTextString.length() == 0 && forgotInputFieldLayout.getHint() != null) {
            errorString = String.format(Localization.getString(R.string.error_registration_field_empty), forgotInputFieldLayout.getHint().toString());
        } else if (editText.getId() == R.id.forgotInputField && !isValidEmail(editTextString)) {
            errorString = String.format(Localization.getString(R.string.error_registration_mail_invalid), editTextString);
        }

        return errorString;
    }

    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /* endregion */
}
