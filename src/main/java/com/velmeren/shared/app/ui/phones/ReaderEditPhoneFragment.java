/*
 * Lets the user edit one phone of the locally stored expert profile and save it through
 * ReaderEditPhonesPresenter. onViewCreated reads the phone and its list index from the arguments,
 * pre-fills the number or a dial prefix, and attaches a text watcher. On each change, the watcher
 * copies the field into phoneNumber and, while the fragment is visible, re-runs
 * setCountryCodePicker so the flag follows the typed prefix. onSavePress normalizes the number and
 * either replaces the phone at its index and sends the whole list, or adds it alone. The presenter
 * answers through the IReaderEditPhoneView callbacks, which hide the progress bar and, on success,
 * post UPDATE_PHONES and go back.
 */
package com.velmeren.shared.app.ui.phones;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.Environment;
import com.velmeren.shared.RegistrationCountry;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.expert.ExpertDetails;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.network.localization.PhraseLanguage;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer;
import com.velmeren.shared.app.ui.helper.TextViewIconHelper;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import common.android.utils.PhoneCodes;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReaderEditPhoneFragment extends BaseFragment implements IReaderEditPhoneView {
    /**
     * Also serves as the argument key under which onViewCreated reads the Phone parcelable.
     */
    public static final String TAG = ExpertDetails.class.getSimpleName();
    /**
     * Argument key for the edited phone's position in the profile's phone list; a missing key
     * reads as -1, which makes onSavePress add instead of replace.
     */
    public final static String PHONE_INDEX = "PHONE_INDEX";

    @Inject
    RxBus mEventBus;

    @Inject
    ReaderEditPhonesPresenter mReaderPhonesPresenter;

    @BindView(R.id.step_phone_ccp)
    CountryCodePicker countryCodePicker;

    @BindView(R.id.stepDescription)
    TextView description;

    /**
     * Each list holds only the number field and its layout, in matching order, so
     * startCheckEditText can pair them by index.
     */
    @BindViews({R.id.step_phone_number})
    List<EditText> editTextViews;
    @BindViews({R.id.step_phone_number_lyt})
    List<TextInputLayout> layoutViews;

    @BindView(R.id.step_phone_number)
    public EditText editText_number;

    @BindView(R.id.step_phone_number_lyt)
    public TextInputLayout editText_number_lyt;

    @BindView(R.id.save_phone_button)
    public Button saveButton;

    @BindView(R.id.reader_phone_edit_image)
    public ImageView typeImage;

    @BindView(R.id.reader_phones_progress_indicator)
    protected ProgressBar loadingIndicator;

    /**
     * Text watchers keyed by EditText view id; stays null until startCheckEditText runs with
     * non-empty lists.
     */
    protected Map<Integer, TextWatcher> mTextWatcherMap;

    private Disposable mBusDisposable;

    private ExpertProfile expertProfile;
    /**
     * Dial code value of the country last applied by setCCfromCode.
     */
    private String ccode;
    private String phoneType;
    /**
     * Latest text of the number field, refreshed by checkEditText; null until the watcher first
     * fires, and onSavePress treats null as invalid.
     */
    private String phoneNumber;
    /**
     * -1 means the phone has no valid position in the list, so saving adds it.
     */
    private int phoneIndex = -1;
    private Phone phone;

    @Override
    public String getTitle() {
        return Localization.getString(R.string.edit_phonenumber);
    }

    @Override
    public void setFonts() {
        saveButton.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        description.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        editText_number.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        editText_number_lyt.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
    }

    @Override
    public void localize() {
        description.setText(Localization.getString(R.string.add_phone_number_description));
        saveButton.setText(Localization.getString(R.string.add_phone_number_save_button_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so the presenter and bus exist before onViewCreated and
        // onResume use them.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onDestroyView() {
        mReaderPhonesPresenter.onDestroy();
        super.onDestroyView();
    }

    private void setPresenter() {
        mReaderPhonesPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before any request is made, so presenter callbacks have a target.
        setPresenter();

        expertProfile = LocalExpert.getExpertProfile();

        // Prefill order: the formatted number if present; otherwise the expert's country dial
        // code; otherwise GB, or DE when the app language is German. Without arguments nothing is
        // prefilled and phone stays null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The host must be a MainActivity or this cast throws; a null drawer skips all
            // prefilling.
            ReaderDrawer drawer = ((MainActivity) getActivity()).getReaderDrawer();
            phoneIndex = bundle.getInt(PHONE_INDEX, -1);
            phone = bundle.getParcelable(TAG);
            if (drawer != null && phone != null) {
                if (phone.getNumberFormatted() != null) {
                    editText_number.setText(phone.getNumberFormatted());
                } else if (expertProfile != null) {
                    String exCountry = expertProfile.getCountry();
                    if (exCountry != null) {
                        setCCfromCode(exCountry);
                    }
                } else {
                    if (Environment.getUsersPhraseappLanguage() != PhraseLanguage.deutsch) {
                        setCCfromCode("GB");
                    } else {
                        setCCfromCode("DE");
                    }
                }

                // The type is compared case-insensitively with entries 0 and 2 of
                // LocalExpert.phoneTypes; any other type keeps the layout's default image.
                if (phone.getType().equalsIgnoreCase(LocalExpert.phoneTypes[0])) {
                    typeImage.setImageResource(R.drawable.ic_phone_phone_mobile_grey);
                } else if (phone.getType().equalsIgnoreCase(LocalExpert.phoneTypes[2])) {
                    typeImage.setImageResource(R.drawable.ic_phone_phone_landline_grey);
                }

            }
        }
        // Watchers are attached only after prefilling, so the text set above neither triggers
        // validation nor updates phoneNumber.
        startCheckEditText(editTextViews, layoutViews);

    }

    @OnClick(R.id.save_phone_button)
    void onSavePress() {
        // Fewer than 7 characters, counting a leading plus, marks the field invalid and saves
        // nothing.
        if (phoneNumber == null || phoneNumber.length() < 7) {
            TextViewIconHelper.setInvalidIntrinsicIconLine(editText_number, editText_number_lyt);
        } else {

            // Turns the plus form into a 00 prefix, e.g. "+4930123456" becomes "004930123456".
            if (phoneNumber.startsWith("+")) {
                phoneNumber = "00" +  phoneNumber.substring(1);
            }
            this.phone.setNumber(phoneNumber);

                List<Phone> numbers = expertProfile.getPhoneNumbers();
                if (numbers != null) {

                    // A valid index replaces that entry in the list returned by getPhoneNumbers
                    // and sends the whole list; -1 or an out-of-range index adds the phone alone.
                    // A null list sends nothing.
                    if (phoneIndex >= 0 && phoneIndex < numbers.size()) {

                        numbers.set(phoneIndex, phone);
                        mReaderPhonesPresenter.editExpertPhones(numbers);
                    }else{
                        mReaderPhonesPresenter.addPhones(this.phone);
                    }
                }


        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Disposing first keeps a second subscription from piling up if onResume runs without a
        // matching onPause.
        autoUnsubBus();
        subscribeBus();
        // Re-syncs the flag with whatever text the field holds now.
        setCountryCodePicker();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoUnsubBus();
    }

    private void subscribeBus() {
        // Events are handled on the main thread because the handler changes views; an error is
        // only logged and, under RxJava rules, ends this subscription until the next onResume.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        busEvent -> handlerBus(busEvent),
                        errorBus -> {
                            Logger.e("ReaderEditPhoneFragment", "ERROR: " + errorBus.getMessage());
                        }

                );
    }

    private void autoUnsubBus() {
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }

    private void handlerBus(Object busEvent) {
        if (busEvent instanceof BusEvents) {
            BusEvents event = (BusEvents) busEvent;

            switch (event) {
                // Only NEXT_CLICKED carrying ContactDetails with a country is handled, re-applying
                // that country's dial code; every other event is ignored.
                case NEXT_CLICKED: {
                    //changing registration country
                    NewUser.StepData data = (NewUser.StepData) event.getData();
                    if (data == null) return;
                    if (data instanceof NewUser.ContactDetails) {
                        NewUser.ContactDetails phoneDetails = (NewUser.ContactDetails) data;
                        if (phoneDetails.country != null) {
                            setCCfromCode(phoneDetails.country.toString());
                        }
                    }
                    break;
                }


            }
        }
    }

    private void setCCfromCode(@NonNull String country) {
        PhoneCodes code;
        if (country == null) {
            return;
        }
        // The country is looked up by enum constant name, so "GB" is renamed "UK" first; a name
        // matching no constant in RegistrationCountry or PhoneCodes makes valueOf throw
        // IllegalArgumentException.
        if (country.equalsIgnoreCase("GB")) {
            country = "UK";
        }
        code = PhoneCodes.valueOf(RegistrationCountry.valueOf(country.toUpperCase()).name());


        this.ccode = code.value;
        // With no typed number, or one shorter than 5 characters, the field is replaced by "+" and
        // the dial code and the picker is set to that country. For example, "+49" with country DE
        // gives the DE flag and a "+" prefix text. Longer input is kept and the picker follows its
        // prefix.
        if (phoneNumber != null) {
            if (phoneNumber.length() < 5) {
                if (country.equalsIgnoreCase("UK")) {
                    countryCodePicker.setDefaultCountryUsingNameCode("GB");
                } else {
                    countryCodePicker.setDefaultCountryUsingNameCode(country.toUpperCase());
                }
                countryCodePicker.resetToDefaultCountry();
                editText_number.setText("+" + code.value);
            } else {
                setCountryCodePicker();
            }

        } else {
            editText_number.setText("+" + code.value);
        }
        // Puts the cursor at the end so typing continues after the prefix.
        editText_number.setSelection(editText_number.getText().length());

    }

    private void setCountryCodePicker() {
        // The first country in RegistrationCountry order whose dial code matches the characters
        // after the field's first character wins. For example, "+441234" with code "44" is
        // compared using substring(1, 3) = "44". The picker then shows that country and stays
        // visible; with no match it is hidden.
        for (RegistrationCountry personCountry : RegistrationCountry.values()) {
            String country = personCountry.toString().toUpperCase();
            final PhoneCodes code = PhoneCodes.valueOf(country);
            String number = editText_number.getText().toString().trim();
            // The field must be strictly longer than the code so the substring stays in bounds.
            if (number.length() > code.value.length()) {

                if (code.value.equals(number.substring(1, 1 + code.value.length()))) {
                    if (country.equalsIgnoreCase("UK")) {
                        countryCodePicker.setDefaultCountryUsingNameCode("GB");
                    } else {
                        countryCodePicker.setDefaultCountryUsingNameCode(country.toUpperCase());
                    }
                    countryCodePicker.resetToDefaultCountry();
                    countryCodePicker.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        countryCodePicker.setVisibility(View.INVISIBLE);
    }

    protected void startCheckEditText(@NonNull List<EditText> editTextViews,
                                      @NonNull List<TextInputLayout> inputLayouts) {
        // Null or empty lists leave mTextWatcherMap null and attach no listeners.
        if (editTextViews == null || inputLayouts == null || editTextViews.size() == 0 || inputLayouts.size() == 0) {
            return;
        }

        mTextWatcherMap = new HashMap<>(4);
        int i = 0;
        for (EditText editText : editTextViews) {
            editText.setTag(0);
            // Layouts are taken by the same position as their fields, so inputLayouts must be at
            // least as long as editTextViews.
            editText.setOnEditorActionListener(createEditorActionListener(editText, inputLayouts.get(i)));
            editText.setOnFocusChangeListener(createFocusChangeListener(editText, inputLayouts.get(i)));
            mTextWatcherMap.put(editText.getId(), createTextWatcher(editText, inputLayouts.get(i)));
            editText.addTextChangedListener(mTextWatcherMap.get(editText.getId()));
            i++;
        }
    }

    protected TextView.OnEditorActionListener createEditorActionListener(final EditText editText, final TextInputLayout layout) {
        return (v, actionId, event) -> {
            // Done or Next on the keyboard runs the same save as the button; returning false
            // leaves the action unconsumed.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                onSavePress();
            }
            return false;
        };
    }

    protected View.OnFocusChangeListener createFocusChangeListener(final EditText editText, final TextInputLayout layout) {
        return (v, hasFocus) -> {
            // Gaining focus resets the field to its normal look, clearing an earlier invalid mark;
            // losing focus changes nothing.
            if (hasFocus) {
                TextViewIconHelper.setNormalIntrinsicIconLine(editText, layout);
            }
        };
    }

    protected TextWatcher createTextWatcher(final EditText editText, final TextInputLayout layout) {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null message gives the valid style; only an empty field whose layout has a
                // hint produces a message.
                String errorMessage = checkEditText(editText, layout);
                if (errorMessage == null) {
                    TextViewIconHelper.setValidIntrinsicIconLine(editText, layout);
                } else {
                    TextViewIconHelper.setInvalidIntrinsicIconLine(editText, layout);
                }
            }
        };
    }

    public String checkEditText(TextView editText, TextInputLayout textInputLayout) {

        // The copy into phoneNumber happens before the visibility check, so onSavePress sees the
        // latest text even when validation is skipped.
        if (editText_number != null) {
            phoneNumber = editText_number.getText().toString();
        }
        if (!isVisible) {
            return null;
        }

        String errorMessage = null;
        if (editText == null) {
            return null;
        }

        String string = editText.getText().toString().trim();

        setCountryCodePicker();
        // The layout's hint text is substituted into the localized empty-field message.
        if (string.length() == 0 && textInputLayout.getHint() != null) {
            errorMessage = String.format(Localization.getString(R.string.error_registration_field_empty), textInputLayout.getHint().toString());
        }


        return errorMessage;
    }

    @Override
    public void onAddSuccess(List<Phone> phones) {
        ViewExtensions.hideViews(loadingIndicator);
        // Listeners are notified and the screen is left only under MainActivity; otherwise the
        // progress bar is just hidden.
        if (getActivity() instanceof MainActivity) {
            mEventBus.send(BusEvents.UPDATE_PHONES);
            onBackPressed();
        }

    }

    @Override
    public void onPhonesAddFailed(ReaderErrors readerErrors) {
        ViewExtensions.hideViews(loadingIndicator);
        String errorMessage = null;
        String fallbackMessage = Localization.getString(R.string.reader_error_phone_dedicated);
        // The error code's message is preferred; the localized fallback is used when the errors
        // object or its code is missing.
        if (readerErrors != null && readerErrors.getErrorCode() != null) {
            errorMessage = readerErrors.getErrorCode().getMessage();
        } else {
            errorMessage = fallbackMessage;
        }
        DialogFactory.createFailureDialog(errorMessage, "").show();
    }

    @Override
    public void onEditSuccess(List<Phone> phones) {
        ViewExtensions.hideViews(loadingIndicator);
        // Same success path as onAddSuccess, so phone lists refresh on UPDATE_PHONES after an edit
        // too.
        if (getActivity() instanceof MainActivity) {
            mEventBus.send(BusEvents.UPDATE_PHONES);
            onBackPressed();
        }
    }

    @Override
    public void onPhonesEditFailed(ReaderErrors readerErrors) {
        ViewExtensions.hideViews(loadingIndicator);
        String errorMessage = null;
        String fallbackMessage = Localization.getString(R.string.reader_error_phone_dedicated);
        if (readerErrors != null && readerErrors.getErrorCode() != null) {
            errorMessage = readerErrors.getErrorCode().getMessage();
        } else {
            errorMessage = fallbackMessage;
        }

        DialogFactory.createFailureDialog(errorMessage, "").show();
    }

    @Override
    public void onUpdateProgress() {
        // Shown when a request starts; each add and edit callback hides it again.
        ViewExtensions.showViews(loadingIndicator);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_phone_edit;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return false;
    }
}
