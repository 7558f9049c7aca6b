/*
 * Collects the phone number on a registration page and keeps the shared NewUser cache in step with
 * it. When the view is created or the page becomes visible, the number is restored from the cache
 * or the PHONE argument and the next button is set. Each edit or country change runs
 * checkEditText, which caches the full number and returns the error text to show. onNext posts the
 * current PersonalDetails on the event bus, and pageValidate maps the server's phone errors back
 * onto the field. These steps use the static PAGE_INDEX as this page's slot.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.registration.RegistrationError;
import com.velmeren.shared.app.ui.helper.TextViewIconHelper;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Registration page that collects the phone number: a country code from the picker and the
 * number. Each edit refreshes the cached NewUser and sets the next button's state; a number needs
 * at least 7 digits.
 */
public class StepPhoneFragment extends BaseStepFragment {
    @BindView(R.id.step_phone_ccp)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.step_phone_number)
    EditText editTextPhone;
    @BindView(R.id.step_phone_number_lyt)
    TextInputLayout editTextPhoneLyt;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindViews(R.id.step_phone_number)
    List<EditText> editTextViews;
    @BindViews(R.id.step_phone_number_lyt)
    List<TextInputLayout> layoutViews;
    @Inject
    RxBus mEventBus;

    public static final String TAG = StepPhoneFragment.class.getSimpleName();
    public static final String PHONE = "PHONE";
    /**
     * The fewest digits a number may have, as on the advisor's phone screen.
     */
    private static final int MIN_DIGITS = 7;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before any view exists, so mEventBus is set by the time onNext can
        // be clicked.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startCheckEditText(editTextViews, layoutViews);
        // A new country code changes the stored number as well.
        countryCodePicker.setOnCountryChangeListener(() -> checkEditText(editTextPhone, editTextPhoneLyt));
        // The number must be restored before the next line, so that the validity check sees it and
        // not an empty field.
        getAllArguments();
        // The second argument is true when next should be off, so a number with fewer than 7
        // digits disables it.
        setNextButton(nextButton, !isValidNumber(), PAGE_INDEX);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_phone;
    }

    @Override
    public void onDestroyView() {
        // Stops the watchers started in onViewCreated and setUserVisibleHint before the view goes
        // away.
        stopCheckEditText(editTextViews);
        super.onDestroyView();
    }

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.menu_telephone_number));
        description.setText(Localization.getString(R.string.expert_call_title_phone_number));
        editTextPhoneLyt.setHint(Localization.getString(R.string.menu_telephone_number));

        nextButton.setText(Localization.getString(R.string.registration_next_button_title));
    }

    @Override
    public void setFonts() {
        ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
        ViewExtensions.setFont(description, FontType.REGULAR_AUTO_SPECIAL.getFont());
        for (EditText editText : editTextViews) ViewExtensions.setFont(editText, FontType.REGULAR_AUTO.getFont());
        for (TextInputLayout layoutView : layoutViews) ViewExtensions.setFont(layoutView, FontType.REGULAR_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(nextButton, FontType.BOLD_AUTO_SPECIAL.getFont());
    }

    @Override
    public String getTitle() {
        return Extensions.localization(this, R.string.menu_telephone_number);
    }

    @Override
    public String checkEditText(@NotNull TextView editText, TextInputLayout textInputLayout) {
        // A hidden page or a missing field yields no error and leaves the cache untouched.
        if (!isVisible || editText == null) {
            return null;
        }
        // The cache is updated on every edit, even with an invalid number, and it stores the full
        // number with its country code, not the text as typed.
        NewUser.updateNewUserCache(createNewUserByRegisterForm());
        final String number = editText.getText().toString().trim();
        // The empty-field message needs the hint. An empty field without a hint falls through to
        // the digit check, which fails with 0 digits and gives the number error instead.
        if (number.isEmpty() && textInputLayout.getHint() != null) {
            nextOFF(nextButton);
            return String.format(Localization.getString(R.string.error_registration_field_empty), textInputLayout.getHint().toString());
        }
        if (!isValidNumber()) {
            nextOFF(nextButton);
            return Localization.getString(R.string.makecall_error_number);
        }
        // Only a number with at least 7 digits gets here; the button is turned on and no error is
        // returned.
        setNextButton(nextButton, false, PAGE_INDEX);
        return null;
    }

    @Override
    public String checkEditText(TextView editText) {
        // Unlike the two-argument variant, this one neither updates the cache nor returns an
        // error; it only refreshes the button.
        setNextButton(nextButton, !isValidNumber(), PAGE_INDEX);
        return null;
    }

    @Override
    public void nextPageAction() {
        onNext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the views are bound, while editTextPhone is still null.
        if (isVisibleToUser && editTextPhone != null) {
            // Watchers are stopped while getAllArguments writes the restored number, then started
            // again.
            stopCheckEditText(editTextViews);
            getAllArguments();
            startCheckEditText(editTextViews, layoutViews);
            setFocusOn(editTextPhone);
            // A page already marked in listOfPages turns next on, but the next line turns it off
            // again if the restored number is too short.
            if (RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX]) nextON(nextButton);
            setNextButton(nextButton, !isValidNumber(), PAGE_INDEX);
        }
    }

    /**
     * The cached number takes precedence over the PHONE argument. A stored number is shown as it
     * was entered, without its country code.
     */
    private void getAllArguments() {
        final Bundle args = getArguments();
        String phone = args != null ? args.getString(PHONE) : null;
        final NewUser cached = NewUser.getCachedNewUser();
        if (cached != null && cached.personalDetails != null && cached.personalDetails.phoneNumber != null)
            phone = cached.personalDetails.phoneNumber;
        if (phone == null) return;
        final String prefix = "00" + countryCodePicker.getSelectedCountryCode();
        // With code 49 and a stored "0049301234567", the prefix is "0049" and the field shows
        // "0301234567". A number stored under another country's code does not match the prefix and
        // is shown whole.
        editTextPhone.setText(phone.startsWith(prefix) ? "0" + phone.substring(prefix.length()) : phone);
    }

    private boolean isValidNumber() {
        // Only digits count, so "+49 30 12" has 6 and is invalid. Typed country code digits count
        // too.
        return editTextPhone != null && editTextPhone.getText().toString().replaceAll("\\D", "").length() >= MIN_DIGITS;
    }

    /**
     * The number with its country code in the "00" form, e.g. "030 1234567" with Germany
     * becomes "0049301234567". A leading zero of the number is
     * dropped, a number that already starts with "+" or "00" keeps its own code, and an empty
     * number stays empty.
     */
    private String fullPhoneNumber() {
        // Keeps only "+" and digits, e.g. "+49 (30) 123" becomes "+4930123", which the next checks
        // turn into "004930123".
        String number = editTextPhone.getText().toString().replaceAll("[^+\\d]", "");
        if (number.isEmpty()) return number;
        if (number.startsWith("+")) return "00" + number.substring(1);
        // A number such as "0044…" is kept as typed, whatever country the picker shows.
        if (number.startsWith("00")) return number;
        if (number.startsWith("0")) number = number.substring(1);
        return "00" + countryCodePicker.getSelectedCountryCode() + number;
    }

    @OnClick(R.id.nextButton)
    void onNext() {
        // NEXT_CLICKED is a single shared constant whose data is overwritten before each send. The
        // number is not validated here.
        BusEvents.NEXT_CLICKED.setData(createNewUserByRegisterForm());
        mEventBus.send(BusEvents.NEXT_CLICKED);
    }

    /**
     * Shows the first phone error the server reported on the number field and disables next; a
     * null error or one without a phone error enables next.
     */
    @Override
    public void pageValidate(RegistrationError error) {
        String message = null;
        if (error != null) {
            // The order of this array sets the priority: the general number error is shown before
            // the mobile, prefix, home and office ones.
            final String[] phoneErrors = {error.getErrorPhoneNumber(), error.getErrorPhoneMobileNumber(),
                    error.getErrorPhoneNumberMobile(), error.getErrorPhonePrefix(), error.getErrorPhonePrefixMobile(),
                    error.getErrorPhoneHomeNumber(), error.getErrorPhoneOfficeNumber()};
            for (String phoneError : phoneErrors) {
                // TextUtils.isEmpty treats null and "" alike, so fields without an error are
                // skipped.
                if (!TextUtils.isEmpty(phoneError)) {
                    message = phoneError;
                    break;
                }
            }
        }
        if (message != null) {
            TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(editTextPhone, editTextPhoneLyt, message);
        }
        setNextButton(nextButton, message != null, PAGE_INDEX);
    }

    private NewUser.PersonalDetails createNewUserByRegisterForm() {
        final NewUser.PersonalDetails personalDetails = new NewUser.PersonalDetails();
        personalDetails.phoneNumber = fullPhoneNumber();
        // stepNo tells the receiver of NEXT_CLICKED which page sent the details.
        personalDetails.stepNo = PAGE_INDEX;
        return personalDetails;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    /**
     * Assigned by RegistrationViewModel when it assembles the pages.
     */
    public static int PAGE_INDEX;
}
