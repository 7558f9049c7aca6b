/*
 * Runs one registration page that collects the date of birth through a picker dialog and keeps the
 * page's "next" button in step with whether that date is acceptable. A date passed in the
 * arguments is shown on start; later edits reach checkEditText through the base class's text
 * watching, which parses the text into the shared birthDate field and calls dateCheck. dateCheck
 * rejects anyone under 18 locally, otherwise asks ValidationController asynchronously and enables
 * or disables next from the reply. Page validity is also recorded in the static
 * RegistrationViewPagerBaseFragment.listOfPages at PAGE_INDEX, and the next button sends a
 * NEXT_CLICKED bus event carrying the date.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.registration.RegistrationError;
import com.velmeren.shared.app.ui.date.DatePickerFragment;
import com.velmeren.shared.app.ui.helper.TextViewIconHelper;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.velmeren.shared.app.validation.ValidationController;
import com.common.android.utils.extensions.DeviceExtensions;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class StepBirthdateFragment extends BaseStepFragment {
    public static final String TAG = StepBirthdateFragment.class.getSimpleName();
    /**
     * Arguments key whose value must be a Serializable Date, read in onViewCreated.
     */
    public static final String BIRTHDATE = "BIRTHDATE";
    /**
     * Mutable static shared by every instance: used as the slot in listOfPages, the argument to
     * setNextButton and the stepNo of the cached details.
     */
    public static int PAGE_INDEX = 0;
    @Inject
    RxBus mEventBus;

    @BindView(R.id.step_birtdate_select_lyt)
    LinearLayoutCompat birthdateTextLayout;
    @BindView(R.id.step_birtdate_lyt)
    TextInputLayout selectLayout;
    @BindView(R.id.step_birtdate)
    EditText birthdateText;
    @BindView(R.id.nextButton)
    Button nextButton;

    @BindViews(R.id.step_birtdate)
    List<EditText> editTextViews;
    @BindViews(R.id.step_birtdate_lyt)
    List<TextInputLayout> layoutViews;

    /**
     * Last date parsed from the field; null until one is parsed or when parsing fails, and read by
     * dateCheck and createNewUserByRegisterForm.
     */
    private Date birthDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here so mEventBus is set before onNext can run.
        getComponent(ApplicationComponent.class).inject(this);
        ButterKnife.bind(requireActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page starts blocked; next is enabled later by pageValidate or a successful server
        // check.
        nextOFF(nextButton);

        Bundle args = getArguments();
        if (args != null) {
            // A non-Date value under this key would fail the cast with ClassCastException.
            Date getBirthDates = (Date) args.getSerializable(BIRTHDATE);

            if (getBirthDates != null) {
                birthDate = getBirthDates;
                birthdateText.setText(DatePickerFragment.DateFormat.DDMMYYYY.format(getBirthDates));
                setNextButton(nextButton, birthDate == null, PAGE_INDEX);
            }
        }

        // Starts the base class's text checks that feed checkEditText; onDestroyView stops them
        // for the same list.
        startCheckEditText(editTextViews, layoutViews);
        setListener();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-running the check on start revalidates a date restored from arguments or a previous
        // session.
        dateCheck();

    }

    @Override
    public void onDestroyView() {
        // Checks are stopped before super so the bound views still exist while detaching.
        stopCheckEditText(editTextViews);

        super.onDestroyView();
    }

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.register_birthdate_title));
        description.setText(Localization.getString(R.string.register_birthdate_description));
        nextButton.setText(Localization.getString(R.string.registration_next_button_title));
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
    }

    @Override
    public String checkEditText(@Nullable final TextView tv, TextInputLayout textInputLayout) {
        // isVisible comes from the base class; a hidden page reports no error and leaves the cache
        // alone.
        if (!isVisible) {
            return null;
        }

        if (tv == null) {
            return null;
        }

        final String s = tv.getText().toString().trim();
        // The cache receives birthDate as it stands before this call, because the field is
        // reassigned only after the empty check below.
        NewUser.updateNewUserCache(createNewUserByRegisterForm());
        if (0 == s.length() && textInputLayout.getHint() != null) {
            // The hint is formatted into the empty-field message, so a hint of "Birthdate" yields
            // that word inside the localized text.
            return String.format(Localization.getString(R.string.error_registration_field_empty), textInputLayout.getHint().toString());
        }
        // Text the Default format can't parse leaves birthDate null, which dateCheck then treats
        // as too young.
        birthDate = parseDate(tv.getText().toString().trim());

        return dateCheck();
    }

    /**
     * Returns only the local age error or null; the server verdict arrives later and acts on the
     * button and field error instead.
     */
    private String dateCheck() {

        // Reached from onStart and setUserVisibleHint, which may run before views are bound.
        if (birthdateText == null) {
            return null;
        }

        if (birthdateText.getText().toString().length() != 0) {
            String errorMessage = null;
            // The user has to be at least 18 years old
            Calendar minimalAge = Calendar.getInstance();
            minimalAge.setTime(new Date());
            // Cutoff is exactly 18 years before now: a birthdate 17 years ago lies after it and is
            // rejected, one 18 years and a day ago passes.
            minimalAge.add(Calendar.YEAR, -18);

            Calendar chosenDate = Calendar.getInstance();
            // With no parsed date chosenDate stays at now, which is always after the cutoff, so
            // unparseable text is rejected.
            if (birthDate != null) {
                chosenDate.setTime(birthDate);
            }

            if (chosenDate.after(minimalAge)) {
                RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX] = false;
                errorMessage = Localization.getString(R.string.registration_error_date_of_birth_replace_string);
                nextOFF(nextButton);
                TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage
                        (birthdateText, selectLayout, errorMessage);
            } else if (birthDate != null) {
                final String date = DatePickerFragment.DateFormat.yyyymmdd.format(birthDate);

                // Disposing the earlier request ensures only the latest date's reply toggles the
                // button.
                if (disposable != null) {
                    disposable.dispose();
                }

                // Runs on the io scheduler and returns to the main thread; any reply counts as
                // valid, while an error is first shown by setError, then turned into false, so the
                // button gets the inverted flag.
                disposable = ValidationController.Validate.birthdate(date)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> true)
                        .doOnError(throwable -> setError(birthdateText, selectLayout, throwable))
                        .onErrorReturnItem(false)
                        .subscribe(valid -> setNextButton(nextButton, !valid, PAGE_INDEX), this::onValidationError);
            }

            // Null here means either an empty field, a passing age check still awaiting the
            // server, or no date at all.
            return errorMessage;
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every time the page becomes visible the keyboard is hidden and the date is checked
        // again.
        if (isVisibleToUser) {
            DeviceExtensions.hideKeyboard();
            dateCheck();
        }

    }

    @Override
    public void pageValidate(@NonNull RegistrationError error) {

        boolean notNull = false;
        if (!TextUtils.isEmpty(error.getErrorDateOfBirth())) {
            String errorMessage = Localization.getString
                    (R.string.registration_error_date_of_birth_replace_string);
            notNull = true;
            TextViewIconHelper.setInvalidIntrinsicIconLineWithMessage
                    (birthdateText, selectLayout, errorMessage);
        }
        setNextButton(nextButton, notNull, PAGE_INDEX);
    }

    @Override
    public void nextPageAction() {
    }

    @OnClick(R.id.nextButton)
    void onNext() {
        // The shared NEXT_CLICKED constant is given this page's data right before being sent.
        BusEvents events = BusEvents.NEXT_CLICKED;
        events.setData(createNewUserByRegisterForm());
        mEventBus.send(events);
    }

    /**
     * Only the date and step number are filled; other personal details stay at their defaults.
     */
    private NewUser.PersonalDetails createNewUserByRegisterForm() {
        NewUser.PersonalDetails personalDetails = new NewUser.PersonalDetails();
        personalDetails.dateOfBirth = birthDate;
        personalDetails.stepNo = PAGE_INDEX;
        return personalDetails;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_birthdate;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    private void setListener() {
        // Removing the key listener blocks typing, so the date can only arrive through the picker.
        birthdateText.setKeyListener(null);
        // Focus and clicks on the field, its container and the input layout all open the same
        // picker that writes into birthdateText.
        birthdateText.setOnFocusChangeListener(createFocusChangeListenerForDateTimePicker(this, birthdateText));
        birthdateText.setOnClickListener(createBirthdayOnClickListener());
        birthdateTextLayout.setOnClickListener(createBirthdayOnClickListener());
        selectLayout.setOnClickListener(createBirthdayOnClickListener());
    }

    public View.OnFocusChangeListener createFocusChangeListenerForDateTimePicker(Fragment fragment, EditText editText) {
        return (v, hasFocus) -> {
            if (hasFocus) {
                DialogFactory.showTimePicker(v, fragment, editText);
            }
        };
    }

    private View.OnClickListener createBirthdayOnClickListener() {
        return v -> DialogFactory.showTimePicker(v, this, birthdateText);
    }

    @Override
    public String checkEditText(@Nullable final TextView tv) {
        return null;
    }

    /**
     * Parses with the Default pattern; on ParseException it logs the stack trace and returns null.
     */
    private Date parseDate(final String dateString) {
        try {
            return DatePickerFragment.DateFormat.Default.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

}
