/*
 * Runs a multi-step registration wizard whose pages live in a ViewPager and talk to this fragment
 * through RxBus PREV/NEXT events, which are handled only between onResume and onPause. Each NEXT
 * merges the page's step data into mNewUser and either advances the pager or, on the last page,
 * builds the user with the subclass's createNewUserByRegisterForm and asks the presenter to
 * register it. The presenter reports back through the RegistrationView callbacks: success plays an
 * animation, shows a dialog and then logs in; registration or login failure shows a message and
 * moves the pager to the page that needs attention. The static listOfPages array marks pages as
 * done and limits how far the pager may go, and the progress bar width is recomputed from the page
 * index on every move. mRegistrationPresenter and mEventBus must hold values before onViewCreated
 * and onResume, which dereference them.
 */
package com.velmeren.shared.app.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.BottomBarTabs;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.registration.RegistrationError;
import com.velmeren.shared.app.network.exceptions.GenericException;
import com.velmeren.shared.app.network.exceptions.RegistrationException;
import com.velmeren.shared.app.presenters.RegistrationPresenter;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.drawer.DummyDrawer;
import com.velmeren.shared.app.ui.expertDetails.DetailedExpertFragment;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.forgotPassword.ForgotPasswordFragment;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.login.Session;
import com.velmeren.shared.app.ui.privacyPolicy.PrivacyPolicyFragment;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.velmeren.shared.app.ui.registration.pages.BaseStepFragment;
import com.velmeren.shared.app.ui.registration.pages.StepAreaFragment;
import com.velmeren.shared.app.ui.registration.pages.StepBirthdateFragment;
import com.velmeren.shared.app.ui.registration.pages.StepCountryFragment;
import com.velmeren.shared.app.ui.registration.pages.StepEmailFragment;
import com.velmeren.shared.app.ui.registration.pages.StepGenderFragment;
import com.velmeren.shared.app.ui.registration.pages.StepNameFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPasswordFragment;
import com.velmeren.shared.app.ui.registration.pages.StepPhoneFragment;
import com.velmeren.shared.app.ui.registration.pages.StepStreetFragment;
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage;
import com.velmeren.shared.app.validation.errors.ValidationErrors;
import com.velmeren.shared.app.views.RegistrationView;
import com.airbnb.lottie.LottieAnimationView;
import com.appboy.Appboy;
import com.appboy.AppboyUser;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.material.tabs.TabLayout;

import common.android.utils.analytics.Accengage;
import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;
import common.android.utils.ui.NonSwipableViewPager;
import common.android.utils.ui.components.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Base registration fragment class. Extend this class to implement a new registration flow layout.
 */
public abstract class RegistrationViewPagerBaseFragment extends BaseFragment implements RegistrationView {

    /**
     * Log tag, taken from the simple class name at class load.
     */
    private static final String TAG = RegistrationViewPagerBaseFragment.class.getSimpleName();
    /**
     * Label sent with the failed-login analytics event in onLoginFailed when the user is sent on
     * to the login screen.
     */
    private static final String LOGIN_FAILED_AFTER_REGISTRATION = "LOGIN_FAILED_AFTER_REGISTRATION";

    @BindView(R.id.expert_call_title_expert)
    TextView title;

    @BindView(R.id.expert_call_name)
    TextView subtitle;

    @BindView(R.id.back_button)
    ImageView backButton;

    @BindView(R.id.expertImage)
    ImageView expertImageView;

    /**
     * Shown by registerUser while the request runs and hidden completely when registration or
     * login fails.
     */
    @BindView(R.id.progress_indicator)
    protected ProgressBar loadingIndicator;

    @BindView (R.id.expert_header)
    LinearLayoutCompat headerLayout;

    protected IContextProvider contextProvider;

    protected RegistrationViewModel regViewModel;

    @Override
    public String getScreenName() {
        return getContext().getString(R.string.gA_Screen_Name_Registration);
    }

    /**
     * Its width is set by updateProgressBar. It may be null there, in which case only the page
     * cache is updated.
     */
    @BindView(R.id.progress_bar_active)
    LinearLayoutCompat progressBar;

    @BindView(R.id.progress_bar_lyt)
    LinearLayoutCompat progressBarLayout;

    /**
     * Static, so every instance of the wizard shares it. Entry i true means page i counts as
     * completed; getCurrPageIndex and getLastPageIndex count only the leading run of true entries,
     * and onPageScrolled snaps the pager back to any position whose entry is false.
     */
    public static Boolean[] listOfPages;

    /**
     * Set by onLoginSuccess and later handed to Session by onSaveProcessFinished.
     */
    private UserProfile mUserProfile;

    /**
     * Source of the PREV_CLICKED and NEXT_CLICKED events; subscribed in onResume and disposed in
     * onPause.
     */
    RxBus mEventBus;
    private Disposable mBusDisposable;

    @Override
    public void setFonts() {
        title.setTypeface(FontCache.AutoSelectedFontBold.getFont());
        subtitle.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
    }

    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    /**
     * Static flag read by goExpert: true opens the expert detail screen, false opens the expert
     * list.
     */
    protected static boolean isGoToDetail = false;

    /**
     * Passed with expert to the call screen that goExpert may open.
     */
    private String listingNo;

    public void goToDetail(boolean bool){isGoToDetail = bool;}

    public void setExpert(ContentItemForDetails expert) {
        this.expert = expert;
    }

    public void setListingNo(String listingNo){
        this.listingNo = listingNo;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_registration_wizard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the registration_completed and registration_incomplete events, so each
        // created fragment is counted once as started.
        EventTracker.getInstance().trackFirebaseEvent("registration_started", null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_Register));

        // Registers this fragment as the presenter's view; mRegistrationPresenter must already be
        // set or this throws.
        setPresenter();

        mStepsTabLyt.setVisibility(View.GONE);
        // Raises the root view's elevation so it draws above sibling views in the same container.
        ViewCompat.setTranslationZ(getView(), 100);
        ViewHelper.colorizeLoadingIndicator(loadingIndicator);
        loadingIndicator.setDrawingCacheEnabled(true);
        progressBarLayout.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(v-> goToPrev());

        // Drawer changes apply only when hosted by MainActivity and are undone by navBarReset in
        // onDestroyView.
        if (getActivity() instanceof MainActivity) {
            DummyDrawer dd = ((MainActivity) getActivity()).getDummyDrawer();
            if (dd != null) {
                dd.showNotificationAllIcon(false);

                dd.navBarSetWhite();
            }
        }

        // dp to px with rounding: at density 1.5, 5 * 1.5 + 0.5 = 8.0, so 8 px; at density 2.0 it
        // gives 10.5, truncated to 10 px.
        final float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (5 * scale + 0.5f);


        mStepContentViewPager.setPadding(0, dpAsPixels, 0, 0);

        // Installs the touch listener that treats a leftward drag on the password page as a
        // submit.
        createSwipeSideDetection();
    }

    @Override
    public void onDestroyView() {
        // Checked before the presenter's onDestroy, while its success state can still be read.
        if (!mRegistrationPresenter.isRegistrationSuccessful()) {
            // we will track when the registration process is interrupted by the user (abandoned)
            EventTracker.getInstance().trackFirebaseEvent("registration_incomplete", null);
        }

        // The presenter is torn down before super.onDestroyView.
        mRegistrationPresenter.onDestroy();
        super.onDestroyView();

        if (getActivity() instanceof MainActivity) {
            DummyDrawer dd = ((MainActivity) getActivity()).getDummyDrawer();
            if (dd != null) {
                dd.navBarReset();
            }
        }
    }

    @BindView(R.id.steps_tab_layout)
    public TabLayout mStepsTabLyt;

    @BindView(R.id.steps_viewpager)
    public NonSwipableViewPager mStepContentViewPager;

    public NewUser mNewUser = new NewUser();

    public RegistrationPresenter mRegistrationPresenter;

    private void setPresenter(){

        mRegistrationPresenter.setView(this);
    }

    /**
     * The loading indicator is shown first. When the subclass returns null, no request is sent.
     */
    private void registerUser(){
        ViewExtensions.showViews(loadingIndicator);
        NewUser newUser = createNewUserByRegisterForm();
        if (newUser != null)
           mRegistrationPresenter.doRegister(newUser);
    }

    @Override
    public void onRegistrationSuccess(NewUser newUser, VelmerenModel velmerenModel) {

        // Success path: analytics, animation, clearing the static server error, then a dialog
        // posted to the main looper 500 ms later.
        EventTracker.getInstance().trackFirebaseEvent("registration_completed", null);

        showAnimation();
        // reset error on registraton
        registrationError = null;

        AdjustHelper.trackRegistration();

        Handler dialogDelayHandler = new Handler(Looper.getMainLooper());
        dialogDelayHandler.postDelayed(() -> {
            CustomDialog dialog = DialogFactory.createSuccessDialog(Localization.getString(R.string.register_success_title), null);
            dialog.setOkClickListener(view -> {
                // The OK tap can arrive after the fragment is detached or its views are unbound;
                // returning here avoids touching a null pager and the requireContext calls below,
                // which throw when detached.
                if (!isAdded() || mStepContentViewPager == null)
                    return;

                // Paging stays off while the login runs; onLoginFailed turns it back on.
                mStepContentViewPager.setPagingEnabled(false);
                dialog.dismiss();
                // Stores credentials from the registered user, while loginUser reads them from
                // mNewUser.accountDetails.
                LocalUser.setUser(newUser.getEmail(), newUser.getPassword());
                loginUser();

                PrivacyPolicyFragment.setAccepted(getActivity());
                trackRegistrationSuccess(newUser);
                AdjustHelper.trackPolicyReviewed(requireContext());
                AdjustHelper.trackPolicyAccepted(requireContext());
            }).show();

        }, 500);

    }

    /**
     * Credentials come from mNewUser; a missing field is sent as an empty string.
     */
    private void loginUser(){
        String userName = getUserName();
        String password = getPassword();
        mRegistrationPresenter.login(userName, password);
    }

    private String getPassword() {
        // Null-safe chain: any null link among mNewUser, accountDetails or passWord yields an
        // empty string.
        return mNewUser != null && mNewUser.accountDetails != null && mNewUser.accountDetails.passWord != null ? mNewUser.accountDetails.passWord : "";
    }

    /**
     * Same null-safe rule as getPassword, applied to the email.
     */
    private String getUserName() {
        return mNewUser != null && mNewUser.accountDetails != null && mNewUser.accountDetails.email != null ? mNewUser.accountDetails.email : "";
    }

    /**
     * Static, so it outlives this instance. Cleared on success and reset or replaced by
     * updateIconsByServerResponse on each failure.
     */
    private static RegistrationError registrationError;

    @Override
    public void onRegistrationFailed(Exception throwable) {
        // Failure is tracked and reported before any dialog is built.
        trackRegistrationFailure();
        throwable.printStackTrace();
        Extensions.toCrashlyticsAndLogout(throwable);

        // hide progerss
        ViewExtensions.hideViewsCompletely(loadingIndicator);

        // Only a RegistrationException cause carries field errors. Other failures show the
        // exception message, or an empty message when it has none.
        if (!(throwable.getCause() instanceof RegistrationException)) {
            DialogFactory
                    .createErrorDialog(throwable.getMessage() != null ? throwable.getMessage() : "")
                    .show();
            return;
        }

        // The instanceof check above guarantees this cast.
        RegistrationException regException = (RegistrationException)(throwable.getCause());
        RegistrationError error = regException.getError();

        // Only one message is shown even when several fields failed; getErrorMessage picks the
        // first in a fixed order.
        DialogFactory
                .createErrorDialog(getErrorMessage(throwable, error))
                .show();

        // Moves the pager to the page of the first failing field.
        updateIconsByServerResponse(error);
    }

    /**
     * Method calles after successful login (new user obtained from server)
     * @param obtainedUserProfile User profile object
     **/
    @Override
    public void onLoginSuccess(UserProfile obtainedUserProfile) {
        // The profile is stored locally before anything else uses it.
        LocalUser.setUserProfile(obtainedUserProfile);

        String username = getUserName();
        String password = getPassword();

        // The form is rebuilt to read its date of birth, which is copied into the profile as
        // getTime() of that date.
        NewUser newUser = createNewUserByRegisterForm();

        if (newUser.getDateOfBirth() != null) {
            obtainedUserProfile.setBirthdate(newUser.getDateOfBirth().getTime());
        }

        mUserProfile = obtainedUserProfile;
        // Saves the credentials taken from mNewUser together with the new profile.
        Session.instance.saveUser(username, password, obtainedUserProfile);

        AppboyUser currentUser = Appboy.getInstance(requireContext()).getCurrentUser();
        Accengage.trackLogin(currentUser);

        // On the street step the expert list tab is selected at once. On any other step an
        // auto-login dialog is shown first, and its confirm action selects the same tab.
        if (getCurrentViewPagerPage() instanceof StepStreetFragment) {
            selectBottomTab(BottomBarTabs.EXPERT_LIST);
        } else {
            // requireActivity throws when detached, so the dialog is skipped in that case.
            if (!isAdded())
                return;

            DialogFactory.createSuccessDialog(Localization.getString(R.string.registration_autologin_msg), "",
                    (GeneralBaseActivity) requireActivity(),
                    () -> selectBottomTab(BottomBarTabs.EXPERT_LIST))
                    .show();
        }
    }

    /**Method calls when an error appears during login
     *@param e Exception object
     **/
    @Override
    public void onLoginFailed(Exception e) {
        // Reported through Extensions before any UI handling.
        e.printStackTrace();
        Extensions.toCrashlyticsAndLogout(e);

        // Only a GenericException cause leads to the toast and the redirect to LoginFragment,
        // prefilled under the "username" and "password" keys.
        if(e.getCause() instanceof GenericException) {
            com.velmeren.shared.app.model.errors.Error error = ((GenericException)e.getCause()).getError();

            // True when the message lacks lowercase "error" or contains "Error": "Invalid
            // credentials" passes, while "network error" does not.
            if(!error.getErrorMessage().contains("error") || error.getErrorMessage().contains("Error")){
                if (e.getMessage() != null)
                    Logger.toast(e.getMessage().replaceAll("\"", ""));

            LoginFragment fragment = new LoginFragment();
            Bundle args = new Bundle();
            args.putString("username", getUserName());
            args.putString("password", getPassword());
            fragment.setArguments(args);
            EventTracker.getInstance().track(
                    getString(R.string.gA_Screen_Name_Login),
                    getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Failed),
                    LOGIN_FAILED_AFTER_REGISTRATION
            );

            changeFragment(requireActivity(), fragment);
            }
        }

        // hide progerss
        ViewExtensions.hideViewsCompletely(loadingIndicator);

        // Re-enables paging, which the success dialog's OK handler turned off.
        mStepContentViewPager.setPagingEnabled(true);
        BaseStepFragment currentPage = getCurrentViewPagerPage();
        // make submit button enabled

        if (currentPage instanceof StepPasswordFragment || currentPage instanceof StepPhoneFragment) {
            if (currentPage instanceof StepPasswordFragment)
                currentPage.enableNextButton(true);

            // The shared view model's ERROR10013 leads to a prompt that opens
            // ForgotPasswordFragment prefilled with the entered email, flagged as coming from
            // registration.
            ValidationErrorMessage errorData = sharedViewModel.getRegistrationErrorLiveData().getValue();
            if (errorData != null && errorData.getErrors().equals(ValidationErrors.ERROR10013)) {
                BaseFragment frg = ForgotPasswordFragment.getInstance();
                Bundle args = new Bundle();
                args.putBoolean("registration", true);
                args.putString("registration_email", mNewUser.accountDetails.email);
                frg.setArguments(args);

                // The prompt needs an attached activity, so it is skipped when detached.
                if (isAdded()) {
                    DialogFactory
                            .createAlertDialog(Localization.getString(R.string.register_email_question),
                                    null,
                                    () -> {
                                        changeFragment(requireActivity(), frg);
                                    }, (GeneralBaseActivity) requireActivity())
                            .show();
                }
            } else {
                // Example: with the pager on item 3, stepNo is 3, so goToNextContinue moves to
                // item 4, or registers when item 3 is the last page.
                currentPage.enableNextButton(true);
                NewUser.StepData stepData = new NewUser.StepData();
                // stepNo is the current index, the same numbering goToNextContinue expects.
                stepData.stepNo = mStepContentViewPager.getCurrentItem();
                goToNextContinue(stepData);
            }
        }
    }

    /**
     * instantiateItem returns the page fragment for the current position. The cast assumes every
     * page extends BaseStepFragment. Returns null when no adapter is set.
     */
    protected BaseStepFragment getCurrentViewPagerPage() {
        if (mStepContentViewPager.getAdapter() == null)
            return null;

        return (BaseStepFragment) mStepContentViewPager.getAdapter().instantiateItem(mStepContentViewPager, mStepContentViewPager.getCurrentItem());
    }

    /**
     * Method calls when an error appears during loading expert data
     * @param e Exception object
     */
    @Override
    public void onExpertDetailsFailedToLoad(Exception e) {

    }

    @Override
    public void onExpertDetailsLoaded(ContentItemForDetails expertDetails) {
        // Without a photo the current image is left as it is.
        if (expertDetails.getPhoto() != null){
            updateExpertImage(expertDetails);
        }
    }

    /**
     * Handles a Play services Status. Success finishes at once. A resolution is started with
     * request code 1002, and onActivityResult finishes once it returns. If sending the resolution
     * fails, or there is no resolution, the flow also finishes, so every path ends in
     * onSaveProcessFinished.
     */
    public void onSaveResult(Result result) {
        Status status = result.getStatus();

        if (status.isSuccess()) {
            Logger.d(RegistrationViewPagerBaseFragment.TAG, "SAVE: OK");
            onSaveProcessFinished();
        } else {
            if (status.hasResolution()) {

                try {
                    status.startResolutionForResult(getActivity(), 1002);
                } catch (IntentSender.SendIntentException e) {
                    Logger.e(TAG, "STATUS: Failed to send resolution.");

                    onSaveProcessFinished();
                }

            } else {
                Logger.e(RegistrationViewPagerBaseFragment.TAG, "Save failed");

                onSaveProcessFinished();
            }
        }
    }

    private void onSaveProcessFinished() {
        // Does nothing unless the fragment is visible, so neither the session is set nor the
        // wizard left.
        if (!isVisible)
            return;

        // save the credentials in the local session context
        String username = getUserName();
        String password = getPassword();

        // Uses the profile stored by onLoginSuccess, which is null if that callback never ran.
        Session.instance.setCurrentUser(username, password, mUserProfile);

        leaveRegistration();
    }

    /**
     * Builds the user from the subclass's form. registerUser handles a null result; onLoginSuccess
     * dereferences the result directly.
     */
    public abstract NewUser createNewUserByRegisterForm();

    /**
     * Sends the success event under the register call-to-action label, then an Adjust event and
     * the register call with the new user's name and email.
     */
    public void trackRegistrationSuccess(NewUser newRegisteredUser) {
        EventTracker.getInstance().track(
                getString(R.string.gA_Screen_Name_Registration),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Success),
                getString(R.string.gA_Label_Register_CTA));

        AdjustHelper.trackEvent(getString(R.string.registrationFragmentRegisterButtonPressed));

        AppboyUser currentUser = Appboy.getInstance(requireContext()).getCurrentUser();
        Accengage.trackRegister(
                newRegisteredUser.getAccountOwnerFirstName(),
                newRegisteredUser.getAccountOwnerLastName(), newRegisteredUser.getEmail(),
                currentUser);
    }

    /**
     * Same category and label as trackRegistrationSuccess, with the failed event.
     */
    public void trackRegistrationFailure() {
        EventTracker.getInstance().track(
                getString(R.string.gA_Screen_Name_Registration),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Failed),
                getString(R.string.gA_Label_Register_CTA));
    }


    /**
     * Returns the first non-empty field message in the order email, password, retyped password,
     * salutation, first name, last name, street, house number, zip, city, country, home phone,
     * phone, date of birth. Example: an error with both password and zip set yields the password
     * text. A null argument gives an empty string, and no field falls back to the exception
     * message, which may be null.
     */
    private String getErrorMessage(Exception throwable, RegistrationError error) {

        if (error == null || throwable == null)
            return "";

        if (!TextUtils.isEmpty(error.getErrorEmail()))
            return error.getErrorEmail();
        if (!TextUtils.isEmpty(error.getErrorPassword()))
            return error.getErrorPassword();
        if (!TextUtils.isEmpty(error.getErrorPasswordRetyped()))
            return error.getErrorPasswordRetyped();
        if (!TextUtils.isEmpty(error.getErrorSalutation()))
            return error.getErrorSalutation();
        if (!TextUtils.isEmpty(error.getErrorFirstName()))
            return error.getErrorFirstName();
        if (!TextUtils.isEmpty(error.getErrorLastName()))
            return error.getErrorLastName();
        if (!TextUtils.isEmpty(error.getErrorStreet()))
            return error.getErrorStreet();
        if (!TextUtils.isEmpty(error.getErrorHnr()))
            return error.getErrorHnr();
        if (!TextUtils.isEmpty(error.getErrorZip()))
            return error.getErrorZip();
        if (!TextUtils.isEmpty(error.getErrorCity()))
            return error.getErrorCity();
        if (!TextUtils.isEmpty(error.getErrorCountry()))
            return error.getErrorCountry();
        if (!TextUtils.isEmpty(error.getErrorPhoneHomeNumber()))
            return error.getErrorPhoneHomeNumber();
        if (!TextUtils.isEmpty(error.getErrorPhoneNumber()))
            return error.getErrorPhoneNumber();
        if (!TextUtils.isEmpty(error.getErrorDateOfBirth())) {
            // A date-of-birth message containing the localized start string is replaced as a whole
            // by the localized replacement string.
            if (error.getErrorDateOfBirth().contains(Localization.getString(R.string.registration_error_date_of_birth_start_string)))
                return Localization.getString(R.string.registration_error_date_of_birth_replace_string);
            return error.getErrorDateOfBirth();
        }

        return throwable.getMessage();
    }

    private void updateIconsByServerResponse(RegistrationError error) {
        // Reset first so that a null error also clears the stale value from an earlier failure.
        registrationError = null;
        if (error == null)
            return;


        registrationError = error;

        // select the page of the first field the server reported an error for
        int page;
        // Field-to-page mapping: salutation goes to the gender page, zip or city to the area page,
        // and any of the many phone fields to the phone page. Example: only errorCity set selects
        // StepAreaFragment.PAGE_INDEX. With no recognized field, page 0 is chosen.
        if (!TextUtils.isEmpty(error.getErrorEmail())) {
            page = StepEmailFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorPassword()) || !TextUtils.isEmpty(error.getErrorPasswordRetyped())) {
            page = StepPasswordFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorSalutation())) {
            page = StepGenderFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorFirstName()) || !TextUtils.isEmpty(error.getErrorLastName())) {
            page = StepNameFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorStreet()) || !TextUtils.isEmpty(error.getErrorHnr())) {
            page = StepStreetFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorZip()) || !TextUtils.isEmpty(error.getErrorCity())) {
            page = StepAreaFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorCountry())) {
            page = StepCountryFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorCoopPhoneOutboundMarketing()) || !TextUtils.isEmpty(error.getErrorCoopPhoneOutboundService())
                || !TextUtils.isEmpty(error.getErrorPhoneHomeNumber()) || !TextUtils.isEmpty(error.getErrorPhoneHomeActive())
                || !TextUtils.isEmpty(error.getErrorPhoneMobileActive()) || !TextUtils.isEmpty(error.getErrorPhoneNumberMobile())
                || !TextUtils.isEmpty(error.getErrorPhoneMobileNumber()) || !TextUtils.isEmpty(error.getErrorPhonePrefixMobile())
                || !TextUtils.isEmpty(error.getErrorPhoneOfficeActive()) || !TextUtils.isEmpty(error.getErrorPhoneOfficeNumber())
                || !TextUtils.isEmpty(error.getErrorPhonePrefix()) || !TextUtils.isEmpty(error.getErrorPhoneNumber())) {
            page = StepPhoneFragment.PAGE_INDEX;
        } else if (!TextUtils.isEmpty(error.getErrorDateOfBirth())) {
            page = StepBirthdateFragment.PAGE_INDEX;
        } else {
            page = 0;
        }

        // Animated jump to the chosen page.
        mStepContentViewPager.setCurrentItem(page, true);
    }

    private void updateExpertImage(ContentItemForDetails expert) {
        ImageExtensions.loadCircularImage(
                expertImageView,
                expert.getPhoto(),
                expert.getFacePosition());
    }

    public void updateProgressBar(int curr){
        // The page flags are cached in NewUser even when the bar view is gone.
        NewUser.setCachedListOfPages(listOfPages);
        if (progressBar == null) {
            return;
        }
        ViewGroup.LayoutParams barLayoutParams = progressBar.getLayoutParams();
        // Height is fixed at 7 dp, converted to pixels.
        barLayoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        // Width in dp is 19 + curr * (41 / pageCount), with integer division inside the brackets.
        // Example: 9 pages gives 41 / 9 = 4, so curr 3 gives 19 + 12 = 31 dp.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19+curr*(41/mStepContentViewPager.getAdapter().getCount()), getResources().getDisplayMetrics());
        barLayoutParams.width =pixels;
        progressBar.setLayoutParams(barLayoutParams);
    }


    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public boolean shouldLockMenu() {
        return true;
    }

    @Override
    public void localize() {

    }

    /**
     * Events are delivered on the main thread. An error is logged, and under RxJava rules it ends
     * this subscription until the next onResume subscribes again.
     */
    private void subscribeBus() {
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((o)-> {
                    handlerBus(o);
                }, (e) -> {
                    Logger.e(TAG, "ERROR: subscribeBus() in DetailedExpertFragment. Throwable message: " + e.getMessage());
                });
    }

    /**
     * Disposes only a live subscription, so calling it twice is harmless.
     */
    private void autoUnsubBus() {
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }

    /**
     * Events are matched by identity against the BusEvents constants. NEXT_CLICKED carries the
     * page's StepData in getData.
     */
    private void handlerBus(Object data) {
        if (data instanceof BusEvents) {
            if (data == BusEvents.PREV_CLICKED)
                goToPrev();
            if (data == BusEvents.NEXT_CLICKED)
                goToNext((NewUser.StepData) ((BusEvents)data).getData());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposing here means bus events are ignored while the fragment is paused.
        DeviceExtensions.hideKeyboard();
        autoUnsubBus();
    }

    /**
     * A null step is ignored. Otherwise the step data is merged into mNewUser first. Step 1, the
     * number the swipe handler gives the password page, starts a login instead of advancing; every
     * other step goes on to goToNextContinue.
     */
    private void goToNext(NewUser.StepData stepData) {
        if (stepData == null)
            return;

        int curr = stepData.stepNo;

        // Update new user
        mNewUser = NewUser.updateNewUserWith(stepData, mNewUser);

        if (curr == 1)
            loginUser();
        else
            goToNextContinue(stepData);
    }

    private void goToNextContinue(NewUser.StepData stepData) {
        int curr = stepData.stepNo;
        int nextPage = curr + 1;
        // The bar is updated to the next index before the last-page check, so it also grows when
        // registration starts.
        updateProgressBar(nextPage);
        // Example with 9 pages: stepNo 8 is the last index and triggers registerUser, while stepNo
        // 4 scrolls to item 5.
        if (mStepContentViewPager.getAdapter() != null && curr == mStepContentViewPager.getAdapter().getCount() - 1) {
            registerUser();

        } else {
            mStepContentViewPager.setScrollDurationFactor(scrollSpeed);
            mStepContentViewPager.setCurrentItem(nextPage, true);
        }
    }

    /**
     * Factor applied through setScrollDurationFactor before each programmatic page change in this
     * class.
     */
    private final double scrollSpeed = 3.3;
    /**
     * Steps back one page. From page 0 it pops the back stack, leaving the wizard.
     */
    private void goToPrev() {
        int prevPage = mStepContentViewPager.getCurrentItem() - 1;
        if (prevPage >= 0) {
            updateProgressBar(prevPage);
            mStepContentViewPager.setScrollDurationFactor(scrollSpeed);
            mStepContentViewPager.setCurrentItem(prevPage, true);
        } else {

            popBackStackImmediate();
        }

    }

    public ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            // If the page at this position is not marked done, the pager is sent back to it, so
            // listOfPages must have an entry for every position.
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mStepContentViewPager!=null && !listOfPages[position]){
                    mStepContentViewPager.setScrollDurationFactor(scrollSpeed);
                    mStepContentViewPager.setCurrentItem(position, true);
                }

                // Keeps mNewUser's password in step with the password field while the pager
                // scrolls, but only if accountDetails already exists.
                if (getCurrentViewPagerPage() instanceof StepPasswordFragment) {
                    if (mNewUser.accountDetails != null)
                        mNewUser.accountDetails.passWord = ((StepPasswordFragment)getCurrentViewPagerPage()).getEnteredPassword();
                }
            }

            public void onPageSelected(int page) {
                // The bar shows page + 1, and mNewUser is swapped for the cached NewUser when one
                // exists.
                updateProgressBar(page + 1);
                NewUser cachedUser = NewUser.getCachedNewUser();
                if (cachedUser != null)
                    mNewUser = cachedUser;
            }

            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once the pager settles past the leading completed pages it is pulled back.
                    // Example: flags {true, true, false, ...} give index 2, so resting on item 3
                    // scrolls back to 2.
                    if (mStepContentViewPager != null && getCurrPageIndex() < mStepContentViewPager.getCurrentItem()) {
                        mStepContentViewPager.setScrollDurationFactor(scrollSpeed);
                        mStepContentViewPager.setCurrentItem(getCurrPageIndex(), true);
                    }
                }
                // A drag that starts while currentFragment() is the password step triggers a
                // login.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentFragment() instanceof StepPasswordFragment) {
                        loginUser();
                    }
                }

            }
        };
    }

    /**
     * Compares the x of consecutive ACTION_MOVE events. A decrease means a leftward swipe, and on
     * the password page it submits once per gesture. Any other action resets both prevX and the
     * flag. Returning false lets the pager still handle the touch.
     */
    private void createSwipeSideDetection() {
        mStepContentViewPager.setOnTouchListener(new View.OnTouchListener() {

            float prevX = -1;
            boolean loginTriggered = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (prevX != -1) {
                    if (event.getX() > prevX) {
                        // Swipe Right

                    } else if (prevX > event.getX()) {
                        // Example: prevX 300 and x 280 is a leftward move. loginTriggered stops
                        // later moves in the same gesture from logging in again.
                        if (!loginTriggered && getCurrentViewPagerPage() instanceof StepPasswordFragment) {
                            loginTriggered = true;
                            // upon swipe left at step password page, simulate submit button tap
                            NewUser.StepData stepData = new NewUser.StepData();
                            // Step number 1 is the same value goToNext treats as the login step.
                            stepData.stepNo = 1;
                            mNewUser = NewUser.updateNewUserWith(stepData, mNewUser);
                            loginUser();
                        }
                    }

                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    prevX = event.getX();
                } else {
                    prevX = -1;
                    loginTriggered = false;
                }

                return false;

            }
        });
    }

    /**
     * Counts the leading true flags, clamps the count to the last adapter index and jumps there
     * without animation when it is above 0. Example: {true, true, true, false} gives 3; nine true
     * flags with nine pages give 9, clamped to 8. Returns 0 and leaves the pager alone when there
     * is no adapter.
     */
    public int getLastPageIndex() {
        int index = 0;
        for (Boolean bool : listOfPages) {

            if (bool) {
                index++;
            } else {
                break;
            }
        }
        if (mStepContentViewPager.getAdapter() != null) {
            final int lastElementIndex = mStepContentViewPager.getAdapter().getCount() - 1;
            if (index > lastElementIndex)
                index = lastElementIndex;

            if (index > 0) {
                mStepContentViewPager.setCurrentItem(index, false);
            }

            return index;
        } else
            return 0;
    }

    /**
     * Same count as getLastPageIndex, but without clamping and without moving the pager.
     */
    private int getCurrPageIndex() {
        int index = 0;
        for (Boolean bool : listOfPages) {

            if (bool) {
                index++;
            } else {
                break;
            }
        }
        return index;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Disposing before subscribing keeps a single subscription across repeated resumes.
        autoUnsubBus();
        subscribeBus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 1002 is the request code passed to startResolutionForResult in onSaveResult. Both
            // result codes finish the save.
            case 1002:
                if (resultCode == Activity.RESULT_OK)
                    Logger.d(RegistrationViewPagerBaseFragment.TAG, "SAVE: OK");
                else
                    Logger.e(RegistrationViewPagerBaseFragment.TAG, "SAVE: Canceled by user");

                onSaveProcessFinished();
                break;
        }
    }



    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // A user who is no longer a guest is taken out of the wizard when it resumes.
        if(!LocalUser.isInGuestMode()){
            onBackPressed();
        }
    }

    public int getCurrentPageNo() {
        // Reads the tab layout's selection, not the pager's current item; the tab layout is hidden
        // in onViewCreated.
        return mStepsTabLyt.getSelectedTabPosition();
    }

    public void popBackStackImmediate() {
        // Without an activity this does nothing.
        if (getActivity() != null)
            getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @BindView(R.id.lottieContainerTop)
    LottieAnimationView animationView;

    /**
     * Requires LocalUser.currentExpert. When isGoToDetail is false it opens the expert list and,
     * 2000 ms later, the call screen if the stored action button was CALL, using the expert and
     * listingNo set through the setters. Otherwise it opens the expert detail screen with the
     * expert, its listing number and DelayedAction set to true.
     */
    public void goExpert() {
        if (LocalUser.currentExpert == null)
            return;

        Bundle args = new Bundle();
        args.putParcelable("ContentItemForList", LocalUser.currentExpert);
        args.putString("LISTING_NO", LocalUser.currentExpertListingNo);

        if (!RegistrationViewPagerBaseFragment.isGoToDetail) {
            final Handler callFormHandler = new Handler(Looper.getMainLooper());
            // Read before the delay, so a later change to LocalUser.actionButton does not affect
            // this navigation.
            final boolean showCallForm = LocalUser.actionButton == ActionTypes.CALL;
            ExpertListFragment fragment = new ExpertListFragment();
            ((GeneralBaseActivity)requireActivity()).changeFragment(fragment);

            callFormHandler.postDelayed(() -> {
                if (showCallForm)
                    FragmentProvider.showCallScreen((GeneralBaseActivity) getActivity(), expert, listingNo);
            }, 2000);

            return;
        }

        args.putBoolean("DelayedAction", true);
        DetailedExpertFragment fragment = new DetailedExpertFragment();
        fragment.setArguments(args);
        ((GeneralBaseActivity)requireActivity()).changeFragment(fragment);
    }

    /**
     * Set by setExpert and passed to the call screen in goExpert.
     */
    private ContentItemForDetails expert;

    public void leaveRegistration() {
        // Leaves only while visible, through onBackPressedWithPNSettings.
        if (!isVisible)
            return;

        onBackPressedWithPNSettings();
    }

    private void showAnimation() {
        // Restarts from frame 0 and plays once; the pause and listener removal reset any earlier
        // run first.
        animationView.setVisibility(View.VISIBLE);
        animationView.setRepeatCount(0);
        animationView.setProgress(0);
        animationView.pauseAnimation();
        animationView.removeAllAnimatorListeners();
        animationView.playAnimation();
        // One listener at a time; it hides the view when the animation ends.
        animationView.addAnimatorListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (animationView != null) {
                    animationView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
