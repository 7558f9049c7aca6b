/*
 * Shows the reader login screen: a platform spinner that writes the chosen backend address to
 * DebugMenu, username and password fields, and a login button that passes the credentials to the
 * injected LoginPresenter. onCreate injects the presenter, and onViewCreated registers this
 * fragment as the presenter's view, wires the spinner and the keyboard Done action, and inserts
 * the welcome and description texts above the form. A login attempt first checks for empty fields,
 * then disables the buttons and calls loginRX2. The presenter answers through onUpdateProgress,
 * onLoginSuccess or onLoginFailed. Success stores the credentials and profile in LocalExpert and
 * opens ReaderOverviewFragment; failure re-enables the buttons and shows a dialog.
 */
package com.velmeren.shared.app.ui.login;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.Environment;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.Settings;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.network.localization.PhraseLanguage;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer;
import com.velmeren.shared.app.ui.myBelrozo.settings.settings.SettingsWebViewFragment;
import com.velmeren.shared.app.ui.overview.ReaderOverviewFragment;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.MathExtensions;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.helpers.NavBarProvider;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * setPresenter registers this fragment with LoginPresenter in onViewCreated, so the presenter's
 * results reach the screen through the overridden callbacks below.
 */
public class ReaderLoginFragment extends BaseFragment implements IReaderLoginView, NavBarProvider {

    private static final String TAG = LoginFragment.class.getSimpleName();

    @BindView(R.id.platformTitle)
    TextView platformTitle;

    @BindView(R.id.platformSpinner)
    Spinner platformSpinner;

    @BindView(R.id.platformLayout)
    RelativeLayout platformLayout;

    @BindView(R.id.loginRootLayout)
    RelativeLayout loginRootLayout;

    @BindView(R.id.loginMainLayout)
    LinearLayoutCompat loginMainLayout;

    @BindView(R.id.textInputLayout)
    TextInputLayout textInputLayout;

    @BindView(R.id.textInputEditText)
    AutoCompleteTextView textInputEditText;

    @BindView(R.id.textInputLayoutPassword)
    TextInputLayout textInputLayoutPassword;

    @BindView(R.id.textInputEditTextPassword)
    EditText textInputEditTextPassword;

    @BindView(R.id.loginButtonRegister)
    Button loginButtonRegister;

    @BindView(R.id.loginResponseMessage)
    TextView loginResponseMessage;

    @BindView(R.id.loginButtonLogin)
    Button loginButtonLogin;

    @BindView(R.id.loginButtonForgotPassword)
    Button loginButtonForgotPassword;

    @BindView(R.id.loginExplanationHeader)
    TextView loginExplanationHeader;

    @BindView(R.id.loginUsernameLayout)
    View loginUsernameLayout;

    @BindView(R.id.fieldEditTextPassword)
    View fieldEditTextPassword;

    @BindView(R.id.progressBar)
    ProgressBar progressbarStandard;

    @BindView(R.id.logoView)
    ImageView logoView;

    /**
     * Holds the same view objects as six of the single bindings above; setFonts styles them
     * through this list and then again one by one.
     */
    @BindViews({R.id.textInputEditText, R.id.textInputEditTextPassword, R.id.loginButtonRegister,
                R.id.loginResponseMessage, R.id.loginButtonLogin, R.id.loginButtonForgotPassword})
    List<TextView> textViews;

    /**
     * Built in code by addWellcomeView rather than bound from the layout, so unbind never clears
     * it.
     */
    private TextView wellcome;

    private TextView description;

    /**
     * Only localize() assigns this. addWellcomeView copies the value it holds at that moment into
     * the TextView, so if localize has not run yet the empty string is shown, and later localize
     * calls do not change the text on screen.
     */
    private String wellcomeString = "";

    private String descriptionString = "";

    @Inject
    LoginPresenter mLoginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which calls setView on mLoginPresenter; if the field is
        // still null there, that call throws a NullPointerException.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireActivity throws when the fragment is detached, and the cast requires the host to
        // be MainActivity. The tab bar is hidden on every resume, not only the first.
        ReaderDrawer drawer = ((MainActivity)requireActivity()).getReaderDrawer();
        if (drawer != null) {
            drawer.showTabbar(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        platformLayout.setVisibility(View.VISIBLE);

        // Spinner positions map one to one onto DebugMenu.platformCodes(): choosing position i
        // stores platformCodes()[i] as the reader platform URL, so the names list and the codes
        // array must share the same order and length.
        ReaderSpinnerAdapter adapter = new ReaderSpinnerAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, DebugMenu.platformNames());
        platformSpinner.setAdapter(adapter);
        platformSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DebugMenu.setReaderPlatformUrl(DebugMenu.platformCodes()[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any language other than deutsch preselects position 1, while German users keep position
        // 0. The listener is attached first, so this selection also reaches DebugMenu when the
        // spinner reports it.
        if (Environment.getUsersPhraseappLanguage() != PhraseLanguage.deutsch) {
            platformSpinner.setSelection(1);
        }

        // setFonts later sets RobotoMedium on these same buttons, so whichever of the two runs
        // last decides the font.
        loginButtonLogin.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        loginButtonRegister.setTypeface(FontCache.AutoSelectedFontMedium.getFont());

        // These buttons stay hidden, but setButtonsEnabled still changes their enabled state and,
        // for register, its background.
        loginButtonRegister.setVisibility(View.GONE);
        loginButtonForgotPassword.setVisibility(View.GONE);

        setPresenter();

        textInputEditTextPassword.setOnEditorActionListener((v, actionId, event) -> {
            // The mask keeps only the action part of actionId. Any action other than Done returns
            // false so the system handles it, while Done takes the same path as tapping the login
            // button.
            if ((actionId & EditorInfo.IME_MASK_ACTION) != EditorInfo.IME_ACTION_DONE) {
                return false;
            }

            onLoginClick();
            return true;
        });

        updateReaderLoginUI();

        if (logoView != null) {
            logoView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        // The presenter is notified before super.onDestroyView runs. If the view is recreated,
        // onViewCreated registers this fragment again through setPresenter.
        mLoginPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.gA_Screen_Name_Login);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    @Override
    public void localize() {
        textInputLayout.setHint(Localization.getString(R.string.login_user));
        textInputLayoutPassword.setHint(Localization.getString(R.string.login_password));
        loginButtonLogin.setText(Localization.getString(R.string.login_button));

        // Stored only, not shown here. The welcome and description views read these strings once,
        // when they are created in updateReaderLoginUI.
        this.wellcomeString = Localization.getString(R.string.reader_login_title);

        this.descriptionString = Localization.getString(R.string.reader_login_subtitle);

        platformTitle.setText(Localization.getString(R.string.login_platform_title));
    }

    @Override
    public void setFonts() {

        // Both the list and each entry are checked for null before use.
        if (textViews != null) {
            for (TextView tv : textViews) {
                if (tv != null) {
                    tv.setTypeface(FontCache.RobotoMedium.getFont());
                }
            }
        }

        // Looks the input layouts up again inside their wrapper views instead of using the bound
        // fields. If a layout moves these ids out of the wrappers, findViewById returns null and
        // the following setTypeface call throws.
        TextInputLayout textInputLayout = loginUsernameLayout.findViewById(R.id.textInputLayout);
        textInputLayout.setTypeface(FontCache.RobotoMedium.getFont());
        EditText editText = loginUsernameLayout.findViewById(R.id.textInputEditText);
        editText.setTypeface(FontCache.RobotoMedium.getFont());

        TextInputLayout textInputLayoutPassword = fieldEditTextPassword.findViewById(R.id.textInputLayoutPassword);
        textInputLayoutPassword.setTypeface(FontCache.RobotoMedium.getFont());
        EditText editTextPassword = fieldEditTextPassword.findViewById(R.id.textInputEditTextPassword);
        editTextPassword.setTypeface(FontCache.RobotoMedium.getFont());

        loginButtonLogin.setTypeface(FontCache.RobotoMedium.getFont());
        loginButtonRegister.setTypeface(FontCache.RobotoMedium.getFont());
        loginButtonForgotPassword.setTypeface(FontCache.RobotoMedium.getFont());
        textInputEditText.setTypeface(FontCache.RobotoMedium.getFont());
        loginResponseMessage.setTypeface(FontCache.RobotoMedium.getFont());
        ViewExtensions.setFont(FontCache.RobotoMedium.getFont(), platformTitle, loginExplanationHeader);
    }

    private void setPresenter(){
        mLoginPresenter.setView(this);
    }

    @Override
    public void enableButton(boolean enabled) {
        loginButtonLogin.setEnabled(enabled);
        loginButtonLogin.setTextColor(enabled ? getResources().getColor(R.color.uinegative) : getResources().getColor(R.color.shade2));
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.login_title);
    }

    @Override
    public void onLoginSuccess(ExpertProfile expertProfile) {

        // Hides the progress bar that onUpdateProgress showed.
        ViewExtensions.hideViewsCompletely(progressbarStandard);

        // The credentials are read again from the fields, not taken from the login request,
        // because the fields stay editable while the request runs.
        String username = Settings.KnownUser.getUserName(textInputEditText);

        // The credentials are stored only when the username text is not null; the profile below is
        // stored either way.
        if (textInputEditText.getText() != null) {

            // Gets the same arguments as in onLoginClick, including the trimmed username, so the
            // stored pair matches the pair that was sent.
            String password = Settings.KnownUser
                    .getPassword(textInputEditTextPassword, textInputEditText.getText().toString().trim());
            // store username and password
            LocalExpert.setUser(username, password);
        }

        LocalExpert.setExpertProfile(expertProfile);


        // Refreshes the localized strings for the user's language before the overview screen is
        // built.
        Localization.update(Environment.getUsersPhraseappLanguage());

        changeFragment(requireActivity(), new ReaderOverviewFragment());
    }

    @Override
    public void onLoginFailed(ReaderErrors readerError) {

        // The buttons were disabled in onLoginClick; this is the only place they are enabled
        // again.
        setButtonsEnabled(true);

        ViewExtensions.hideViewsCompletely(progressbarStandard);

        // The no-connection text is used only when readerError is null. When an error object is
        // present, the message comes from its error code, or login_fatal_error when the code is
        // null.
        String message = Localization.getString(R.string.reader_error_no_connection_body);
        if (readerError != null){

            message = readerError.getErrorCode() != null ? readerError.getErrorCode().getMessage() : Localization.getString(R.string.login_fatal_error);

            DialogFactory.createFailureDialog(message, "").show();
        } else {

            // When the fragment is detached, no dialog is shown for the no-connection case.
            if (!isAdded()) return;

            DialogFactory.createFailureDialog(message, "").show();
        }
    }

    @Override
    public void onUpdateProgress() {
        // Paired with the hiding calls in onLoginSuccess and onLoginFailed.
        ViewExtensions.showViews(progressbarStandard);
    }

    @Override
    @NotNull
    protected View[] viewsThatHideKeyboardWhenLostFocus() {
        return new View[] {textInputEditText, textInputEditTextPassword};
    }

    /**
     * Reached from the debounced button listener and from the keyboard Done action in
     * onViewCreated.
     */
    @OnClick(R.id.loginButtonLogin)
    void onLoginClick() {

        // hide keyboard
        DeviceExtensions.hideKeyboard();

        // noLocalErrors shows its own dialog when a check fails, so the request starts only when
        // both fields have text. The buttons are disabled before the call; after a success the
        // fragment navigates away instead of enabling them again.
        if (noLocalErrors() && textInputEditText.getText() != null) {

            // disable all buttons
            setButtonsEnabled(false);

            String username = Settings.KnownUser.getUserName(textInputEditText);
            String password = Settings.KnownUser
                    .getPassword(textInputEditTextPassword, textInputEditText.getText().toString().trim());

            mLoginPresenter.loginRX2(username, password, getContext());
        }
    }

    /**
     * The username is checked before the password, so when both are empty only the username dialog
     * appears. If the username text is null, the password counts as empty.
     */
    private boolean noLocalErrors() {

        String username = Settings.KnownUser.getUserName(textInputEditText);
        String password = textInputEditText.getText() != null ? Settings.KnownUser.getPassword(textInputEditTextPassword, textInputEditText.getText().toString().trim()) : "";

        boolean retVal = true;
        if (username.isEmpty()) {
            DialogFactory.createFailureDialog(Localization.getString(R.string.reader_login_error_message_username_empty), "").show();
            retVal = false;
        } else if (password.isEmpty()) {
            DialogFactory.createFailureDialog(Localization.getString(R.string.reader_login_error_message_password_empty), "").show();
            retVal = false;
        }

        return retVal;
    }

    /**
     * When disabled, login and register both get the same inactive background. Forgot password
     * changes only its enabled and clickable state and keeps its background.
     */
    private void setButtonsEnabled(boolean enabled) {

        loginButtonLogin.setEnabled(enabled);
        loginButtonLogin.setClickable(enabled);

        loginButtonRegister.setEnabled(enabled);
        loginButtonRegister.setClickable(enabled);

        loginButtonForgotPassword.setEnabled(enabled);
        loginButtonForgotPassword.setClickable(enabled);

        if (enabled) {
            loginButtonLogin.setBackgroundResource(R.drawable.primary_cta_button_background);
            loginButtonRegister.setBackgroundResource(R.drawable.secondary_cta_button_background);
        } else {
            loginButtonLogin.setBackgroundResource(R.drawable.primary_cta_buttun_inactive);
            loginButtonRegister.setBackgroundResource(R.drawable.primary_cta_buttun_inactive);
        }
    }

    private void updateReaderLoginUI() {
        textInputLayout.setBackgroundResource(R.drawable.reader_login_textbox);
        // Only the left padding is set to zero; top, right and bottom keep their current values.
        textInputEditText.setPadding(0, textInputEditText.getPaddingTop(), textInputEditText.getPaddingRight(), textInputEditText.getPaddingBottom());

        textInputLayoutPassword.setBackgroundResource(R.drawable.reader_login_textbox);
        // Copies top, right and bottom padding from the username field, not from the password
        // field itself.
        textInputEditTextPassword.setPadding(0, textInputEditText.getPaddingTop(), textInputEditText.getPaddingRight(), textInputEditText.getPaddingBottom());

        // The order matters: welcome is inserted at index 0 and description at index 1.
        // Description therefore sits directly under welcome, above the layout's existing children.
        addWellcomeView();
        addDescriptionView();
    }

    private void addLinks(String title, String url) {

        if (!isAdded()) return;

        TextView textView = new TextView(getActivity());
        textView.setText(title);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(linearLayoutParams);
        int spaceForEdgeOfScreen = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.smallSpace));
        textView.setPadding(0, spaceForEdgeOfScreen, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(FontCache.RobotoMedium.getFont());
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(v -> {
            SettingsWebViewFragment webView = new SettingsWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            webView.setArguments(bundle);

            if (getActivity() != null) {
                ((MainActivity) getActivity()).changeFragmentByAddingToBackstack(webView);
            }
        });

        loginMainLayout.addView(textView);
    }

    private void addLogo() {

        if (!isAdded()) return;

        logoView = new ImageView(getActivity());
        logoView.setImageDrawable(Extensions.drawable(requireContext(), R.drawable.reader_login_logo));

        int spaceForEdgeOfScreen = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.smallSpace));
        logoView.setPadding(spaceForEdgeOfScreen, spaceForEdgeOfScreen, spaceForEdgeOfScreen, spaceForEdgeOfScreen);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        loginRootLayout.addView(logoView, relParams);
    }

    private void addWellcomeView() {

        if (!isAdded()) return;

        wellcome = new TextView(getActivity());
        wellcome.setText(wellcomeString);
        int spaceForEdgeOfScreen = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.smallSpace));
        int spaceLargeForEdgeOfScreen = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.middleSpace));
        // Top padding uses smallSpace and right padding uses middleSpace, each converted from dp
        // to px; left and bottom are zero.
        wellcome.setPadding(0, spaceForEdgeOfScreen, spaceLargeForEdgeOfScreen, 0);
        wellcome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        wellcome.setTypeface(FontCache.RobotoBold.getFont());
        wellcome.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.promotion));
        wellcome.setGravity(Gravity.START);

        loginMainLayout.addView(wellcome, 0);
    }

    private void addDescriptionView() {

        if (!isAdded()) return;

        description = new TextView(getActivity());
        description.setText(descriptionString);
        int spaceForEdgeOfScreen = MathExtensions.dpToPx(ResourceExtensions.dimension(R.dimen.smallSpace));
        description.setPadding(0, spaceForEdgeOfScreen, spaceForEdgeOfScreen, spaceForEdgeOfScreen);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        description.setTypeface(FontCache.RobotoBold.getFont());
        description.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.promotion));
        description.setGravity(Gravity.START);

        // Index 1 depends on addWellcomeView having already inserted at index 0. If welcome was
        // skipped because the fragment was not added, the description lands after the first
        // existing child.
        loginMainLayout.addView(description, 1);
    }

    @Override
    public int getMenuActionId() {
        return R.id.action_login;
    }

    /**
     * The login screen is always shown without a title bar.
     */
    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }
}
