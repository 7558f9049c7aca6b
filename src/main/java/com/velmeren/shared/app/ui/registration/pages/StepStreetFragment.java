/*
 * A registration page for the street and house number, which also checks that the address is real.
 * Its fields are filled from the page arguments, and non-empty values in the cached NewUser
 * override them. As the user types, the cache is updated and the address is checked in one of two
 * ways. If the validation API lists the country, the street goes to the server and its street
 * suggestions are shown. Otherwise the Android Geocoder is asked. readAddress fills the shared
 * street, house and adrTmp fields that both checks read, and it needs getAllArguments to have set
 * zip, city and country first.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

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
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.velmeren.shared.app.validation.ValidationController;
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage;
import com.velmeren.shared.app.validation.errors.ValidationErrors;
import com.velmeren.shared.app.validation.protocols.ValidationAPIRequest;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * title, description, compositeDisposable and disposable are not declared here, so they come from
 * BaseStepFragment.
 */
public class StepStreetFragment extends BaseStepFragment {

    private static final String TAG = StepStreetFragment.class.getSimpleName();

    /**
     * Argument keys read by getAllArguments, next to the literal "ZIP", "CITY" and "COUNTRY" keys.
     */
    public static final String STREET = "STREET";
    public static final String HOUSE_NO = "HOUSE_NO";

    /**
     * Not assigned in this class but static, so one value serves every instance. It indexes
     * RegistrationViewPagerBaseFragment.listOfPages, is passed to setNextButton and becomes the
     * stepNo of the sent ContactDetails.
     */
    public static int PAGE_INDEX;

    @BindView(R.id.step_street_name)
    AutoCompleteTextView streetEditText;
    @BindView(R.id.step_street_house)
    EditText houseEditText;

    @BindView(R.id.step_street_name_lyt)
    TextInputLayout streetLyt;
    @BindView(R.id.step_street_house_lyt)
    TextInputLayout houseLyt;
    @BindView(R.id.registration_legal_info)
    TextView legalView;
    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Listed street first, then house, the same order as layoutViews, so the two lists match
     * position by position.
     */
    @BindViews({R.id.step_street_name, R.id.step_street_house})
    List<EditText> editTextViews;

    @BindViews({R.id.step_street_name_lyt, R.id.step_street_house_lyt})
    List<TextInputLayout> layoutViews;

    // Variables

    private String street;
    /**
     * Last trimmed text taken from a field in checkEditText.
     */
    private String text;
    /**
     * Set only when the edited text equals the normalised street, and used to skip repeated checks
     * of that text.
     */
    private String prevStreet;
    /**
     * Geocoder query built by readAddress.
     */
    private String adrTmp;
    private String house;
    /**
     * zipVal, cityVal and countryVal come from the arguments or the cache, and stay null if
     * neither has them.
     */
    private String zipVal;
    private String cityVal;
    private String countryVal;
    /**
     * countryVal, or "DE" when countryVal is null.
     */
    private String country;

    @Inject
    RxBus mEventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so that mEventBus is set before onNext can use it.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewHelper.routeHtmlLinkToNewWebView(legalView);

        // getAllArguments sets the field text while the checks are stopped, and the checks restart
        // afterwards.
        stopCheckEditText(editTextViews);
        getAllArguments();
        startCheckEditText(editTextViews, layoutViews);
        TextViewIconHelper.setNormalIntrinsicIconLine(houseEditText, houseLyt);
        // readAddress runs after getAllArguments because it reads zipVal, cityVal and countryVal.
        // The prefilled street is then checked at once.
        readAddress();
        checkErrors(streetEditText, streetLyt);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The edit checks stop together with the view they watch.
        stopCheckEditText(editTextViews);
    }

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.register_street_title));
        description.setText(Localization.getString(R.string.register_street_description));
        nextButton.setText(Localization.getString(R.string.registister_done_button));

        // In the DebugMenu flavour branch, a different footer is used and its links are coloured
        // with the primary colour.
        if (DebugMenu.isViversum()) {
            legalView.setText(Localization.getStringAsHtml(R.string.register_footer_decription_android_viv));
            legalView.setLinkTextColor(ContextCompat.getColor(legalView.getContext(), R.color.primary));
        } else {
            legalView.setText(Localization.getStringAsHtml(R.string.register_footer_decription_android));
        }
    }

    @Override
    public void setFonts() {
        ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
        ViewExtensions.setFont(description, FontType.REGULAR_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(legalView, FontType.REGULAR_AUTO_SPECIAL.getFont());
        for (EditText et : editTextViews) {
            ViewExtensions.setFont(et, FontType.REGULAR_AUTO.getFont());
        }
        for (TextInputLayout til : layoutViews) {
            ViewExtensions.setFont(til, FontType.REGULAR_AUTO_SPECIAL.getFont());
        }
        ViewExtensions.setFont(nextButton, FontType.BOLD_AUTO_SPECIAL.getFont());

    }

    @Override
    public String checkEditText(TextView textView, TextInputLayout layout) {

        // The text of whichever field changed, either street or house.
        text = textView.getText().toString().trim();
        readAddress();

        // For Cache
        // Runs before the early returns, so even unchanged or empty input reaches the cache.
        NewUser.updateNewUserCache(createNewUserByRegisterForm());

        // Only text once equal to the normalised street can match here. Typing "Ringweg" stores
        // it, so the same text again returns at once. "Hauptstrasse" normalises to "Hauptstr", so
        // it is never stored and is checked every time.
        if (text.equals(prevStreet)) {
            return null;
        }

        if (street.equals(text)) {
            prevStreet = text;
        }

        // Error message for an empty field
        if (text.length() == 0 && layout.getHint() != null) {
            return String.format(Localization.getString(R.string.error_registration_field_empty), layout.getHint().toString());
        }

        // The cache receives readAddress's short street form, such as "Hauptstr", while
        // createNewUserByRegisterForm gives "Hauptstr.".
        NewUser user = NewUser.getCachedNewUser();
        if (user != null) {
            user.setAccountOwnerStreet(street);
            user.setAccountOwnerHnr(house);
            NewUser.setCachedNewUser(user);
        }

        checkErrors(textView, layout);

        return null; // no errors
    }

    /**
     * Reads street, house and country from the fields and builds the Geocoder query from them.
     */
    private void readAddress() {
        // The replacements are case-sensitive and run in order. "Hauptstrasse", "Hauptstraße" and
        // "Hauptstr." all become "Hauptstr", but "Strasse" is left as it is.
        street = streetEditText.getText().toString().trim().replace("strasse", "str").replace("stra\u00dfe", "str").replace("str.", "str");
        house = houseEditText.getText().toString().trim();

        country = countryVal == null ? "DE" : countryVal;
        // Enum.valueOf throws IllegalArgumentException for a code that is not a
        // RegistrationCountry constant. A null zip or city appears as the text "null" in the
        // query.
        adrTmp = RegistrationCountry.valueOf(country.toUpperCase()).value + " " + zipVal + " " + cityVal + " " + street + " " + house;
    }

    private void checkErrors(TextView textView, TextInputLayout layout) {
        // Without a country from the arguments or the cache, no check runs at all, even though
        // readAddress falls back to "DE".
        if (countryVal == null) {
            return;
        }
        // The first request sends only the country. If the returned country list contains
        // countryVal, the server check runs; otherwise, or when the request fails, the Geocoder
        // check runs. A null address model does nothing.
        compositeDisposable.add(
                ValidationController.Validate.address(
                        countryVal,
                        null,
                        null,
                        null
                )
                        .subscribeOn(Schedulers.io())
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(err -> validateNative(streetEditText, layout))
                        .subscribe(address -> {
                                    ValidationAPIRequest.ValidAddressModel model = address.getAddress();
                                    if (model != null) {
                                        if (Arrays.asList(model.getValue().getCountry())
                                                .contains(countryVal)) {
                                            validateServer(textView, layout);
                                        } else {
                                            validateNative(streetEditText, layout);
                                        }
                                    }

                                },
                                err -> new ValidationErrorMessage(ValidationErrors.SERVER)
                        )
        );


    }

    /**
     * Nothing happens until both street and house are filled. adrTmp and street are copied into
     * locals, so the background lookup uses the values from the moment of the call.
     */
    private void validateNative(EditText editText, TextInputLayout layout) {
        if (!street.isEmpty() && !house.isEmpty()) {
            String address = adrTmp, streetText = street;
            // The Geocoder lookup blocks, so it runs off the main thread and its result is handled
            // on the main thread. A failed lookup gives an empty result.
            compositeDisposable.add(
                    Maybe.fromCallable(() -> getStreetForExistAddress(address, streetText))
                            .toSingle("")
                            .onErrorReturnItem("")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(streetExist -> {
                                // getStreetForExistAddress returns null when nothing matches.
                                // Maybe.fromCallable then completes empty and toSingle turns that
                                // into "", so a missing match and an error both take the else
                                // branch.
                                if (!streetExist.isEmpty()) {
                                    // A match passes false and clears the house error line. No
                                    // match passes true and shows the address error on the street
                                    // field.
                                    setNextButton(nextButton, false, PAGE_INDEX);
                                    TextViewIconHelper.setNormalIntrinsicIconLine(houseEditText, houseLyt);
                                } else {
                                    //from address we can't parse thoroughfare
                                    setNextButton(nextButton, true, PAGE_INDEX);
                                    TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(streetEditText, streetLyt, Localization.getString(R.string.errorAddress));
                                }
                            }, Throwable::printStackTrace));
        }
    }

    private void validateServer(TextView textView, TextInputLayout layout) {
        // The raw street is re-read, so the server gets "Hauptstrasse" rather than "Hauptstr".
        // This also replaces the normalised street used by the house branch below.
        street = streetEditText.getText().toString().trim();

        if (textView.getId() == R.id.step_street_name) {
            final EditText thiz = streetEditText;
            // A lookup for older text still on its way is dropped, so its late answer changes nothing.
            disposable.dispose();
            disposable = ValidationController.Validate.address(countryVal, zipVal, cityVal, street)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(err -> {
                        setError(thiz, layout, err);
                        setNextButton(nextButton, true, PAGE_INDEX);

                    })
                    .subscribe(address -> {
                                ValidationAPIRequest.ValidAddressModel model = address.getAddress();
                                if (model != null) {
                                    String[] streets = model.getValue().getStreet();
                                    // A null or empty street list changes nothing.
                                    if (streets != null && streets.length > 0) {
                                        // Exactly one street and a filled house field pass false.
                                        // Several streets, or one street with an empty house
                                        // field, are offered as dropdown suggestions instead.
                                        if (streets.length == 1 && !houseEditText.getText().toString().isEmpty()) {
                                            setNextButton(nextButton, false, PAGE_INDEX);
                                        } else {
                                            FragmentActivity a = getActivity();
                                            // A detached fragment has no activity, so no
                                            // suggestions are shown.
                                            if (a != null) {
                                                ArrayAdapter<String> adapter = new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, streets);
                                                streetEditText.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                                // Picking a suggestion moves focus to the house
                                                // field.
                                                streetEditText.setOnItemClickListener((parent, view, position, id) -> {
                                                    setFocusOn(houseEditText);
                                                });
                                            }
                                        }
                                    }

                                }
                            },
                            err -> new ValidationErrorMessage(ValidationErrors.SERVER)
                    );

        }

        // Changes to the house field need no server call: the page is accepted once both street
        // and house hold text.
        if (textView.getId() == R.id.step_street_house) {
            if (!street.isEmpty() && !house.isEmpty()) {
                setNextButton(nextButton, false, PAGE_INDEX);

            }
        }
    }

    /**
     * Only the first of up to 10 Geocoder results counts. Its postal code must contain zipVal, its
     * thoroughfare must contain the street and its sub-thoroughfare must contain the house text,
     * all case-insensitively. For example, "Hauptstraße" upper-cases to "HAUPTSTRASSE", which
     * contains "HAUPTSTR".
     */
    public String getStreetForExistAddress(String adrress, String street) {
        try {
            Geocoder coder = new Geocoder(getContext());
            List<Address> addressList = coder.getFromLocationName(adrress, 10);
            if (addressList != null && !addressList.isEmpty() && addressList.get(0).getPostalCode().contains(zipVal)) {
                String thoroughfare = addressList.get(0).getThoroughfare();
                // In the DebugMenu circle case, subThf is the house text itself, so the house test
                // always passes.
                String subThf = DebugMenu.isCircle() ? houseEditText.getText().toString().toUpperCase() : addressList.get(0).getSubThoroughfare();
                if (thoroughfare != null) {
                    if (thoroughfare.toUpperCase().contains((street.toUpperCase())) &&
                            subThf.toUpperCase().contains(houseEditText.getText().toString().toUpperCase())
                    ) {
                        return thoroughfare;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public String checkEditText(TextView textView) {
        // Only a non-empty street field starts a check, and this overload always reports no error.
        if (textView.getId() == R.id.step_street_name && !streetEditText.getText().toString().isEmpty()) {
            checkErrors(streetEditText, streetLyt);
        }
        return null;
    }

    @Override
    public void nextPageAction() {
        onNext();
    }

    private void getAllArguments() {
        // These locals hide the street and house fields, which stay untouched until readAddress
        // runs.
        String street = null;
        String house = null;
        Bundle argument = getArguments();
        if (argument != null) {
            street = argument.getString(STREET);
            house = argument.getString(HOUSE_NO);
            zipVal = argument.getString("ZIP");
            cityVal = argument.getString("CITY");
            countryVal = argument.getString("COUNTRY");
        }

        // For Cache
        NewUser u = NewUser.getCachedNewUser();

        // Cached values override argument values only when non-empty; the country needs only to be
        // non-null.
        if (u != null) {
            if (u.contactDetails != null) {
                if (u.contactDetails.accountOwnerStreet != null && !u.contactDetails.accountOwnerStreet.isEmpty()) {
                    street = u.contactDetails.accountOwnerStreet;
                }
                if (u.contactDetails.accountOwnerHnr != null && !u.contactDetails.accountOwnerHnr.isEmpty()) {
                    house = u.contactDetails.accountOwnerHnr;
                }
                if (u.contactDetails.accountOwnerZipCode != null && !u.contactDetails.accountOwnerZipCode.isEmpty()) {
                    zipVal = u.contactDetails.accountOwnerZipCode;
                }
                if (u.contactDetails.accountOwnerCity != null && !u.contactDetails.accountOwnerCity.isEmpty()) {
                    cityVal = u.contactDetails.accountOwnerCity;
                }
                if (u.contactDetails.country != null) {
                    countryVal = u.contactDetails.country.toString();
                }
            }
        }

        // A field keeps its current text when neither source has a value.
        if (street != null) {
            streetEditText.setText(street);
        }
        if (house != null) {
            houseEditText.setText(house);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists, so this block waits until both fields are
        // bound.
        if (isVisibleToUser && streetEditText != null && houseEditText != null) {
            stopCheckEditText(editTextViews);
            getAllArguments();
            startCheckEditText(editTextViews, layoutViews);
            setFocusOn(streetEditText);

            // Pages already marked in listOfPages get nextON. setNextButton runs afterwards and
            // passes true when either field is empty.
            if (RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX]) {
                nextON(nextButton);
            }
            setNextButton(nextButton, TextUtils.isEmpty(streetEditText.getText()) || TextUtils.isEmpty(houseEditText.getText()), PAGE_INDEX);
        }
    }

    @OnClick(R.id.nextButton)
    void onNext() {
        // The button is disabled before the event is sent, so further taps do nothing until it is
        // enabled again.
        nextButton.setEnabled(false);
        // NEXT_CLICKED is a static member of BusEvents, so setData changes the same object that
        // other pages also fill before they send it.
        BusEvents events = BusEvents.NEXT_CLICKED;
        events.setData(createNewUserByRegisterForm());
        mEventBus.send(events);
    }

    private NewUser.ContactDetails createNewUserByRegisterForm() {
        NewUser.ContactDetails account = new NewUser.ContactDetails();
        // Here "strasse" and "straße" become "str.", so "Hauptstrasse" is sent as "Hauptstr.".
        account.accountOwnerStreet = streetEditText.getText().toString().trim().replace("strasse", "str.").replace("stra\u00dfe", "str.");
        account.accountOwnerHnr = houseEditText.getText().toString().trim();
        account.stepNo = PAGE_INDEX;

        return account;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_street;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    /**
     * This page takes no action on a RegistrationError.
     */
    @Override
    public void pageValidate(RegistrationError error) {

    }

}
