/*
 * Runs the registration step where the user enters a zip code and a city: each checked change
 * writes the form into the cached new user and, once a country is known, validates the fields
 * against it. A first address request with only the country picks the route. If the server's
 * country list contains the country, validateServer asks the server for matching zips and cities
 * and either fills the city or offers suggestions. Otherwise, or if that request fails,
 * validateNative looks the zip up with the platform Geocoder. Both routes set the next button
 * state, and onNext sends the form values as a NEXT_CLICKED bus event. countryVal and the starting
 * zip come from getAllArguments, and no validation runs while countryVal is null.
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class StepAreaFragment extends BaseStepFragment {
    /**
     * Static, so every instance shares one value. It indexes
     * RegistrationViewPagerBaseFragment.listOfPages, is passed to every setNextButton call and is
     * stored as stepNo in the form data.
     */
    public static int PAGE_INDEX;

    public static final String TAG = StepAreaFragment.class.getSimpleName();
    public static final String CITY = "CITY";
    public static final String ZIP = "ZIP";

    @Inject
    RxBus mEventBus;
    private Disposable disp;
    @BindViews({R.id.step_city_zip, R.id.step_city_name})
    List<EditText> editTextViews;

    @BindViews({R.id.step_city_zip_lyt, R.id.step_city_name_lyt})
    List<TextInputLayout> layoutViews;

    @BindView(R.id.nextButton)
    public Button nextButton;

    @BindView(R.id.step_city_zip)
    public AutoCompleteTextView zipEditText;

    @BindView(R.id.step_city_name)
    public AutoCompleteTextView cityEditText;

    @BindView(R.id.step_city_zip_lyt)
    public TextInputLayout zipEditTextLyt;

    @BindView(R.id.step_city_name_lyt)
    public TextInputLayout cityEditTextLyt;

    /**
     * Trimmed text of the field being checked, set on each checkEditText call and read later by
     * finishNativeValidation.
     */
    private String text;
    private String zip;
    private String city;
    /**
     * Last city text that went on to validation; the same text arriving again is not validated a
     * second time.
     */
    private String prevCity;
    /**
     * Country taken from the arguments or the cached user; while it is null, checkEditText skips
     * validation and validateNative only updates the button.
     */
    private String countryVal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Field checks are stopped before super runs, while the bound views still exist.
        stopCheckEditText(editTextViews);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button starts off; only a validation result or setUserVisibleHint turns it on.
        nextOFF(nextButton);
        startCheckEditText(editTextViews, layoutViews);
        getAllArguments();
    }

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.register_city_title));
        description.setText(Localization.getString(R.string.register_city_description));
        nextButton.setText(Localization.getString(R.string.registration_next_button_title));
    }

    @Override
    public void setFonts() {
        ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
        ViewExtensions.setFont(description, FontType.REGULAR_AUTO_SPECIAL.getFont());

        for (EditText et : editTextViews) {
            ViewExtensions.setFont(et, FontType.REGULAR_AUTO.getFont());
        }

        for (TextInputLayout til : layoutViews) {
            ViewExtensions.setFont(til, FontType.REGULAR_AUTO_SPECIAL.getFont());
        }

        ViewExtensions.setFont(nextButton, FontType.BOLD_AUTO_SPECIAL.getFont());
    }

    @Override
    public String checkEditText(TextView et, TextInputLayout lyt) {
        // The form is written into the cached user on every call, even when validation is then
        // skipped.
        text = et.getText().toString().trim();
        zip = zipEditText.getText().toString().trim();
        city = cityEditText.getText().toString().trim();

        NewUser.ContactDetails newUser = createNewUserByRegisterForm();
        NewUser.updateNewUserCache(newUser);

        // Validation needs a known country and text that differs from prevCity; prevCity is set
        // only when the checked text equals the city field. For example, typing "Berlin" in the
        // city field stores "Berlin", so a later call with "Berlin" again returns without a
        // request.
        if (!text.equals(prevCity) && countryVal != null) {
            if (city.equals(text)) {
                prevCity = text;
            }

            // The zip and city are also set as the account owner fields of the cached user, if one
            // exists.
            NewUser user = NewUser.getCachedNewUser();

            if (user != null) {
                user.setAccountOwnerZipCode(zip);
                user.setAccountOwnerCity(city);
                NewUser.setCachedNewUser(user);
            }

            if (et.getId() == R.id.step_city_zip) {
                // A zip field entry longer than five characters, such as "1234567", is shown at
                // size 11; five characters or fewer use size 16.
                if (et.getText().toString().length() > 5) {
                    et.setTextSize(11);
                } else {
                    et.setTextSize(16);
                }
            }

            checkErrors(countryVal, et, lyt);
        }

        return null;
    }

    /**
     * Requests validation with the country alone; the response tells whether the server handles
     * that country. Each call adds one more subscription to compositeDisposable.
     */
    private void checkErrors(String country, TextView et, TextInputLayout lyt) {
        compositeDisposable.add(
                ValidationController.Validate.address(country, null, null, null)
                        .subscribeOn(Schedulers.io())
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    ValidationAPIRequest.ValidAddressModel valAddressModel = response.getAddress();
                                    if (valAddressModel != null) {
                                        ValidationAPIRequest.ValidAddressValue value = valAddressModel.getValue();

                                        // contains uses equals, so country must match a returned
                                        // value exactly, including case.
                                        // Countries supported by the server are validated remotely, others via the Geocoder
                                        if (Arrays.asList(value.getCountry()).contains(country)) {
                                            validateServer(et, lyt);
                                        } else {
                                            // validateNative always gets the zip field, whichever
                                            // field triggered the check.
                                            validateNative(zipEditText, lyt);
                                        }
                                    }
                                },
                                throwable -> {
                                    new ValidationErrorMessage(ValidationErrors.SERVER);
                                    // A failed country request falls back to the Geocoder route.
                                    validateNative(zipEditText, lyt);
                                }
                        ));
    }

    private void validateNative(EditText et, TextInputLayout lyt) {
        // The zip field is marked valid first; the lookup result or finishNativeValidation may
        // mark it invalid afterwards.
        TextViewIconHelper.setValidIntrinsicIconLine(zipEditText, zipEditTextLyt);

        if (countryVal != null) {
            // A local copy, so the background callable uses the zip from this call even if the
            // field changes meanwhile.
            String zipCode = zip;
            // The Geocoder lookup blocks, so it runs off the main thread and its result is handled
            // on the main thread. A failed lookup gives an empty result.
            compositeDisposable.add(
                    Maybe.fromCallable(() -> {
                        // A countryVal that names no RegistrationCountry constant throws, and
                        // onErrorReturnItem turns that into "". A null from getCityForExistZip
                        // leaves the Maybe empty, which toSingle also turns into "".
                        String countryCode = RegistrationCountry.valueOf(countryVal).value;
                        String geocoderQuery = countryCode + " zip " + zipCode;

                        return getCityForExistZip(geocoderQuery);
                    })
                            .toSingle("")
                            .onErrorReturnItem("")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(cityName -> {
                                // An empty result means the Geocoder gave no matching locality for
                                // this zip and country.
                                if (!cityName.isEmpty()) {
                                    // A found city fills the city field and setNextButton gets
                                    // false.
                                    setNextButton(nextButton, false, PAGE_INDEX);
                                    cityEditText.setText(cityName);
                                } else {
                                    // With DebugMenu.isCircle() set, a missing match does not mark
                                    // the zip invalid or clear the city.
                                    if (!DebugMenu.isCircle()) {
                                        TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage(
                                                et, lyt,
                                                Localization.getString(R.string.register_payment_error_message_zip_code_invalid)
                                        );
                                        setNextButton(nextButton, true, PAGE_INDEX);
                                        cityEditText.setText("");
                                    } else {
                                        setNextButton(nextButton, false, PAGE_INDEX);
                                    }
                                }

                                finishNativeValidation(lyt);
                            }, Throwable::printStackTrace));
        } else {
            finishNativeValidation(lyt);
        }
    }

    /**
     * Runs at the end of every native route, including when countryVal is null.
     */
    private void finishNativeValidation(TextInputLayout lyt) {
        // The final button state depends only on whether both fields hold text, and overrides the
        // lookup result.
        if ((!zipEditText.getText().toString().isEmpty() && !cityEditText.getText().toString().isEmpty())) {
            setNextButton(nextButton, false, PAGE_INDEX);
        } else {
            nextOFF(nextButton);
        }

        // An empty checked text with a hinted layout marks the zip field invalid, even when the
        // empty field was the city.
        if ((text.length() == 0) && (lyt.getHint() != null)) {
            TextViewIconHelper.setInvalidIntrinsicIconLine(zipEditText, zipEditTextLyt);
        }
    }

    /**
     * Only the branch whose id matches the checked field runs; the zip branch sends the country
     * and zip, and the city branch sends the city as well. The new subscription is stored in
     * disposable, so the next call can cancel it.
     */
    private void validateServer(TextView et, TextInputLayout lyt) {
        // A lookup for older text still on its way is dropped, so its late answer changes nothing.
        disposable.dispose();
        if (et.getId() == R.id.step_city_zip) {
            EditText editText = zipEditText;

            disposable = ValidationController.Validate
                    .address(countryVal, zip, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable1 -> {
                        // On error, the field shows the error and setNextButton gets true; the
                        // subscribe error handler then runs as well.
                        setError(editText, lyt, throwable1);
                        setNextButton(nextButton, true, PAGE_INDEX);
                    })
                    .subscribe(
                            response -> {
                                ValidationAPIRequest.ValidAddressModel valAddressModel = response.getAddress();
                                if (valAddressModel != null) {
                                    ValidationAPIRequest.ValidAddressValue value = valAddressModel.getValue();
                                    String[] zipArray = value.getZipcode();
                                    String[] cityArray = value.getCity();
                                    // An empty zip list leaves the city and the button unchanged.
                                    // With one zip and one city, the city is filled and
                                    // setNextButton gets false. With, say, three zips, the city is
                                    // cleared and those three zips become drop-down suggestions on
                                    // the zip field.
                                    if (zipArray.length > 0) {
                                        if (zipArray.length == 1 && cityArray.length == 1) {
                                            cityEditText.setText(cityArray[0]);
                                            setNextButton(nextButton, false, PAGE_INDEX);
                                        } else {
                                            cityEditText.setText(null);

                                            FragmentActivity activity = getActivity();
                                            // If the fragment is no longer attached to an
                                            // activity, no suggestions are shown.
                                            if (activity != null) {
                                                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                                        activity,
                                                        android.R.layout.simple_list_item_1,
                                                        zipArray
                                                );
                                                zipEditText.setAdapter(adapter);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }
                            },
                            throwable -> new ValidationErrorMessage(ValidationErrors.SERVER)
                    );
        }

        if (et.getId() == R.id.step_city_name) {
            AutoCompleteTextView editText = cityEditText;

            disposable = ValidationController.Validate
                    .address(countryVal, zip, city, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable1 -> {
                        setError(editText, lyt, throwable1);
                        setNextButton(nextButton, true, PAGE_INDEX);
                    })
                    .subscribe(
                            response -> {
                                ValidationAPIRequest.ValidAddressModel valAddressModel = response.getAddress();
                                if (valAddressModel != null) {
                                    ValidationAPIRequest.ValidAddressValue value = valAddressModel.getValue();
                                    String[] zipArray = value.getZipcode();
                                    String[] cityArray = value.getCity();

                                    // This branch has no empty check: empty arrays reach the
                                    // adapter and give an empty suggestion list.
                                    if (zipArray.length == 1 && cityArray.length == 1) {
                                        editText.setText(cityArray[0]);
                                        setNextButton(nextButton, false, PAGE_INDEX);
                                    } else {
                                        FragmentActivity activity = getActivity();
                                        if (activity != null) {
                                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                                    activity,
                                                    android.R.layout.simple_list_item_1,
                                                    cityArray
                                            );
                                            editText.setAdapter(adapter);
                                        }
                                    }
                                }
                            },
                            throwable -> new ValidationErrorMessage(ValidationErrors.SERVER)
                    );
        }
    }

    @Override
    public String checkEditText(TextView et) {
        // Clears both fields and their suggestion lists only when the zip field is passed; for the
        // city field nothing changes.
        if (et.getId() == R.id.step_city_zip) {
            cityEditText.setText(null);
            cityEditText.setAdapter(null);
            zipEditText.setText(null);
            zipEditText.setAdapter(null);
        }

        return null;
    }

    @Override
    public void pageValidate(RegistrationError error) {
    }

    @Override
    public void nextPageAction() {
        onNext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only once the fields are bound, because the views are null before binding.
        if (isVisibleToUser && cityEditText != null && zipEditText != null) {
            // getAllArguments runs between stopping and restarting the checks, so the arguments
            // and cached user are read again each time the page becomes visible.
            stopCheckEditText(editTextViews);
            getAllArguments();
            startCheckEditText(editTextViews, layoutViews);

            if (zipEditText.getText().toString().isEmpty()) {
                setFocusOn(zipEditText);
            } else {
                setFocusOn(cityEditText);
            }

            // A page already marked in listOfPages gets nextON first, then setNextButton gets true
            // if either field is empty. For example, zip "10115" with an empty city passes true.
            if (RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX]) {
                nextON(nextButton);
            }

            setNextButton(
                    nextButton,
                    TextUtils.isEmpty(zipEditText.getText()) || TextUtils.isEmpty(cityEditText.getText()),
                    PAGE_INDEX
            );
        }
    }

    /**
     * Cached user values override the arguments: a non-empty cached zip replaces the ZIP argument,
     * and a non-null cached country replaces COUNTRY. With no cached user, it returns before
     * setting the zip field, so the field keeps its current text.
     */
    private void getAllArguments() {
        String getZip = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            getZip = bundle.getString(ZIP);
            countryVal = bundle.getString("COUNTRY");
        }

        NewUser user = NewUser.getCachedNewUser();

        if (user == null) {
            return;
        }

        if (user.contactDetails != null) {
            if (user.contactDetails.accountOwnerZipCode != null && !user.contactDetails.accountOwnerZipCode.isEmpty()) {
                getZip = user.contactDetails.accountOwnerZipCode;
            }
            if (user.contactDetails.country != null) {
                countryVal = user.contactDetails.country.toString();
            }
        }

        zipEditText.setText(getZip);
    }

    @OnClick(R.id.nextButton)
    void onNext() {
        // The same NEXT_CLICKED value is used on every click; setData replaces its data with the
        // current form before the event is sent.
        BusEvents events = BusEvents.NEXT_CLICKED;
        events.setData(createNewUserByRegisterForm());
        mEventBus.send(events);
    }

    /**
     * Holds only the trimmed zip, the trimmed city and the page index; the country is not set
     * here.
     */
    private NewUser.ContactDetails createNewUserByRegisterForm() {
        NewUser.ContactDetails contactDetails = new NewUser.ContactDetails();

        contactDetails.accountOwnerZipCode = zipEditText.getText().toString().trim();
        contactDetails.accountOwnerCity = cityEditText.getText().toString().trim();
        contactDetails.stepNo = PAGE_INDEX;

        return contactDetails;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_area;
    }

    /**
     * Asks the Geocoder for up to five matches for the query but looks only at the first. It
     * returns that match's locality only when its postal code equals the current zip text and its
     * country code matches countryVal, ignoring case. Otherwise, or on any exception, it returns
     * null.
     */
    public String getCityForExistZip(String cityName) {
        try {
            // The Locale's language and region codes depend on DebugMenu.isCircle().
            String lag = DebugMenu.isCircle() ? "EN" : "DE";
            String world = DebugMenu.isCircle() ? "UK" : "DE";

            Locale newloc = new Locale(lag, world);
            List<Address> addresses = new Geocoder(getContext(), newloc).getFromLocationName(cityName, 5);

            // With no results, get(0) throws, and the catch returns null.
            String countryISO = addresses.get(0).getCountryCode();
            if (DebugMenu.isCircle()) {
                // For example, a returned "GB" becomes "UK", so it matches a countryVal of "uk" or
                // "UK".
                countryISO = !countryISO.equalsIgnoreCase("GB") ? countryISO : "UK";
            }

            if (!addresses.isEmpty() && (zipEditText.getText().toString().trim().equals(addresses.get(0).getPostalCode()) && (countryVal.equalsIgnoreCase(countryISO)))) {
                return addresses.get(0).getLocality();
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

}
