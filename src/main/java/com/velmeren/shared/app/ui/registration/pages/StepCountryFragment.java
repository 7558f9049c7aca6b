/*
 * Runs the registration page where the user chooses a country with a CountryCodePicker.
 * onViewCreated picks a starting country from the device locale with fixed fallbacks, lets a
 * COUNTRY argument override it, shows the matching RegistrationCountry text, sets the picker
 * language, and finally restores any country held in the cached NewUser. The picker's change
 * listener copies each selection into the cached user and the arguments, and the next button sends
 * a NEXT_CLICKED event with ContactDetails built from the picker. The picker names the United
 * Kingdom "GB" while RegistrationCountry uses "UK", so codes are translated in both directions,
 * and the static countryCode exposes the latest choice to other classes.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.os.Build;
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
import com.velmeren.shared.RegistrationCountry;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.registration.RegistrationError;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.TextViewIconHelper;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.common.android.utils.extensions.DeviceExtensions;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class StepCountryFragment extends BaseStepFragment {
    public static final String TAG = StepCountryFragment.class.getSimpleName();
    public static final String COUNTRY = "COUNTRY";
    /**
     * Never initialized here, so it reads 0 until something assigns it; shared by every instance.
     */
    public static int PAGE_INDEX;
    @Inject
    RxBus mEventBus;

    @BindView(R.id.step_country_name_lyt)
    TextInputLayout layout;
    @BindView(R.id.step_country_field)
    EditText contactCountry;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.step_country_land_text)
    TextView landTitle;
    @BindView(R.id.step_country_picker)
    CountryCodePicker countryCodePicker;

    @BindViews(R.id.step_country_field)
    List<EditText> editTextViews;
    @BindViews(R.id.step_country_name_lyt)
    List<TextInputLayout> layoutViews;


    /**
     * Static, so one value serves every instance and getCountryCode; holds a picker or argument
     * code, turned from GB into UK when ContactDetails are built.
     */
    private static String countryCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Limits the picker to the countries that CountryUtils prepares.
        StringBuilder countryCodes = CountryUtils.prepareCountriesDueToProject();
        countryCodePicker.setCustomMasterCountries(countryCodes.toString());

        String country = "DE";

        // The device locale is consulted only when DebugMenu.isCircle() is true; on API 24 and
        // above the first locale in the list is used.
        if (DebugMenu.isCircle() & getContext() != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                country = getContext().getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                country = getContext().getResources().getConfiguration().locale.getCountry();
            }
        }

        if (country.length() == 0) {
            // An empty region falls back to the default Locale's country, lower-cased here and
            // upper-cased before every lookup.
            country = Locale.getDefault().getCountry().toLowerCase();
        }

        // Longer values are cut to their first two characters.
        if (country.length() > 2) {
            country = country.substring(0, 2);
        }

        if (country.length() == 0) {
            if (DebugMenu.isCircle()) {
                country = "GB";
            }else {
                country = "DE";
            }
        }

        // A code with no matching RegistrationCountry constant falls back to the same GB or DE
        // choice.
        if (registrationCountryFromString(country.toUpperCase()) == null) {
            if (DebugMenu.isCircle()) {
                country = "GB";
            } else {
                country = "DE";
            }
        }

        // Setting the default and then resetting is what actually selects it in the picker.
        this.countryCodePicker.setDefaultCountryUsingNameCode
                (country.toUpperCase());
        this.countryCodePicker.resetToDefaultCountry();

        this.countryCode = country;

        Bundle args = getArguments();
        if (args != null) {
            // An argument code wins over the locale-based choice and is stored unchanged, so "UK"
            // can land in countryCode.
            String getCountry = args.getString(COUNTRY);

            if (getCountry != null) {
                this.countryCode = getCountry;
                // The picker knows the United Kingdom as "GB", the registration as "UK"
                this.countryCodePicker.setDefaultCountryUsingNameCode
                        (!getCountry.equalsIgnoreCase("UK") ? getCountry.toUpperCase() : "GB");
                this.countryCodePicker.resetToDefaultCountry();

                country = getCountry;
            }
        }

        // Looks up the final code to fill the visible text field; with no match the field keeps
        // its text.
        RegistrationCountry regCountry = registrationCountryFromString(country.toUpperCase());

        if (regCountry != null) {
            contactCountry.setText(regCountry.value);
        }

        // Locale.toString gives for example "de_DE", lower-cased to "de_de" and cut to "de".
        String language = Locale.getDefault().toString().toLowerCase();

        if (language.length() > 2) {
            language = language.substring(0, 2);
        }

        // Null when the picker has no language with that code, leaving its default language in
        // place.
        CountryCodePicker.Language lanugageEnum = languageFromString(language);

        if (lanugageEnum != null) {
            this.countryCodePicker.changeDefaultLanguage(lanugageEnum);
        }

        // Runs after the defaults so a country already in the cached user takes precedence over
        // locale and arguments.
        restoreCountry();
        nextON(nextButton);
        // Installed last so none of the selections made above reach the cached user through the
        // listener.
        countryCodePicker.setOnCountryChangeListener(createCountryChangeListener());
    }

    /**
     * Maps GB to UK, then compares case-sensitively with each constant's toString, so callers
     * upper-case first; returns null when none match.
     */
    public static RegistrationCountry registrationCountryFromString(String code) {
        if (code.equalsIgnoreCase("GB")) {
            code = "UK";
        }

        for (RegistrationCountry registrationCountry : RegistrationCountry.values()) {
            if (registrationCountry.toString().equals(code)) {
                return registrationCountry;
            }
        }

        return null;
    }

    /**
     * Finds the picker language whose code equals the given one exactly, such as "de"; null when
     * none does.
     */
    public static CountryCodePicker.Language languageFromString(String code) {
        for (CountryCodePicker.Language lanugage : CountryCodePicker.Language.values()) {
            if (lanugage.getCode().equals(code)) {
                return lanugage;
            }
        }

        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopCheckEditText(editTextViews);
    }

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.register_country_title));
        description.setText(Localization.getString(R.string.register_country_description));
        nextButton.setText(Localization.getString(R.string.registration_next_button_title));
        landTitle.setText(Localization.getString(R.string.register_country_placeholder));
    }

    @Override
    public void setFonts() {
        ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
        ViewExtensions.setFont(description, FontType.REGULAR_AUTO_SPECIAL.getFont());
        for (EditText editText : editTextViews) {
            ViewExtensions.setFont(editText, FontType.REGULAR_AUTO.getFont());
        }
        for (TextInputLayout layout : layoutViews) {
            ViewExtensions.setFont(layout, FontType.REGULAR_AUTO_SPECIAL.getFont());
        }
        ViewExtensions.setFont(nextButton, FontType.BOLD_AUTO_SPECIAL.getFont());
        countryCodePicker.setTypeFace(FontType.MEDIUM_AUTO_SPECIAL.getFont());
    }

    private CountryCodePicker.OnCountryChangeListener createCountryChangeListener() {
        // Nothing happens without a cached user; otherwise the new selection replaces the stored
        // country.
        return () -> {
            if (NewUser.getCachedNewUser() == null) {
                return;
            }

            NewUser user = NewUser.getCachedNewUser();

            if (user.personalDetails != null) {
                // Changing the country clears any phone number already stored in the personal
                // details.
                user.personalDetails.phoneNumber = null;
                // RegistrationCountry.valueOf throws IllegalArgumentException when the converted
                // picker code has no constant.
                user.setCountry(RegistrationCountry.valueOf
                        (countryCodePicker.getSelectedCountryNameCode()
                                .replace("GB", "UK")));
            }

            if (user.contactDetails != null) {
                user.contactDetails.country = RegistrationCountry.valueOf
                        (countryCodePicker.getSelectedCountryNameCode()
                                .replace("GB", "UK"));
            }

            NewUser.setCachedNewUser(user);
            Bundle args = getArguments();
            if (args != null) {
                // Writing the picker code back into the arguments lets a recreated view start from
                // this selection.
                args.putString("COUNTRY",
                        countryCodePicker.getSelectedCountryNameCode());
                countryCode = countryCodePicker.getSelectedCountryNameCode();
                setArguments(args);
            }
        };
    }

    @Override
    public String checkEditText(@Nullable final TextView tv, TextInputLayout textInputLayout) {
        if (!isVisible) {
            return null;
        }

        if (tv == null) {
            return null;
        }

        String s = tv.getText().toString().trim();
        NewUser.updateNewUserCache(createNewUserByRegisterForm());

        if (s.length() == 0 && textInputLayout.getHint() != null) {
            return String.format(Localization.getString(R.string.error_registration_field_empty), textInputLayout.getHint().toString());
        }

        // Any non-empty text marks this page valid in the shared list and enables next; the method
        // still returns null.
        if (s.length() != 0) {
            RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX] = true;
            nextON(nextButton);
        }

        return null;
    }

    private void restoreCountry() {

        if (countryCodePicker == null) {
            return;
        }

        NewUser user = NewUser.getCachedNewUser();

        if (user == null) {
            return;
        }

        NewUser.ContactDetails details = user.contactDetails;
        // The cached country wins whenever it is set; "UK" is turned back into the picker's "GB".
        if (details != null && details.country != null) {
            // Detach the listener so restoring the selection doesn't reset the cached user
            countryCodePicker.setOnCountryChangeListener(null);
            countryCodePicker.setDefaultCountryUsingNameCode
                    (details.country.toString().toUpperCase()
                            .replace("UK", "GB"));
            countryCodePicker.resetToDefaultCountry();
            countryCodePicker.setOnCountryChangeListener(createCountryChangeListener());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the page becomes visible the keyboard is hidden and the cached country is
        // restored.
        if (isVisibleToUser) {
            DeviceExtensions.hideKeyboard();
            restoreCountry();
        }

    }

    @Override
    public void pageValidate(@NonNull RegistrationError error) {
        boolean notNull = false;
        if (!TextUtils.isEmpty(error.getErrorCountry())) {
            notNull = true;
            TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage
                    (contactCountry, layout, error.getErrorCountry());
        }
        setNextButton(nextButton, notNull, PAGE_INDEX);
    }

    @Override
    public void nextPageAction() {
    }

    @OnClick(R.id.nextButton)
    void onNext() {
        setNextButton(nextButton, countryCode == null, PAGE_INDEX);
        BusEvents events = BusEvents.NEXT_CLICKED;
        events.setData(createNewUserByRegisterForm());
        mEventBus.send(events);
    }

    /**
     * Reads the picker when it exists, otherwise the GB or DE fallback, and converts GB to UK; the
     * country is null when no constant matches.
     */
    private NewUser.ContactDetails createNewUserByRegisterForm() {
        NewUser.ContactDetails contactDetails = new NewUser.ContactDetails();

        if (countryCodePicker != null) {
            countryCode = countryCodePicker.getSelectedCountryNameCode();
        } else if (DebugMenu.isCircle()) {
            countryCode = "GB";
        } else {
            countryCode = "DE";
        }

        if (countryCode.equalsIgnoreCase("GB")) {
            countryCode = "UK";
        }

        contactDetails.country =
                registrationCountryFromString(countryCode.toUpperCase());
        contactDetails.stepNo = PAGE_INDEX;
        return contactDetails;
    }

    /**
     * Returns the last code recorded by any instance, or an empty string if none has run yet.
     */
    public static String getCountryCode() {
        return countryCode;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_country;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public String checkEditText(@Nullable TextView tv) {
        return  null;
    }
}
