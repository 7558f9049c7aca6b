/*
 * Runs the email page of a registration pager. It fills the field from the cached new user or the
 * fragment arguments, checks the address with ValidationController, and turns the next button on
 * or off from the outcome. Watchers started through startCheckEditText call checkEditText, which
 * stores the current email in the NewUser cache and starts checkErrors. Validation errors are
 * shown on the field and also posted to the shared view model; the observer here then calls
 * setNextButton with false for ERROR10013, the same value a passing check gives. Tapping next
 * publishes an AccountDetails snapshot on the event bus.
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
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.velmeren.shared.app.validation.ValidationController;
import com.velmeren.shared.app.validation.errors.ValidationErrorMessage;
import com.velmeren.shared.app.validation.errors.ValidationErrors;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class StepEmailFragment extends BaseStepFragment {
    @BindView(R.id.step_email_field)
    EditText editTextEmail;
    @BindView(R.id.step_email_lyt)
    TextInputLayout editTextEmailLyt;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindViews(R.id.step_email_field)
    List<EditText> editTextViews;
    @BindViews(R.id.step_email_lyt)
    List<TextInputLayout> layoutViews;
    /**
     * The application component fills this in onCreate, so it stays null until then; onNext
     * depends on it.
     */
    @Inject
    RxBus mEventBus;

    public static final String TAG = StepEmailFragment.class.getSimpleName();
    public static final String EMAIL = "EMAIL";
    public static final String REGISTRATION_EMAIL = "registration";
    public static final String REGISTRATION_EMAIL_VALUE = "registration_email";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeToLastError();
        // The error observer is registered before watchers start and before the first checkErrors
        // call.
        startCheckEditText(editTextViews, layoutViews);
        getAllArguments();
        checkErrors();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_email;
    }

    @Override
    public void onDestroyView() {
        // Watchers are removed before the superclass tears down the view.
        stopCheckEditText(editTextViews);
        super.onDestroyView();
    }

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.register_credent_title));
        description.setText(Localization.getString(R.string.register_credent_description));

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
        return Extensions.localization(this, R.string.registration_credentials_title2);
    }

    @Override
    public String checkEditText(@NotNull TextView editText, TextInputLayout textInputLayout) {
        // Returns the message to show for the field, or null for no message. Nothing is checked
        // while the page is not visible.
        if (!isVisible || editText == null) {
            return null;
        } else {
            String email = editText.getText().toString().trim();
            // Every visible call refreshes the cached new user with the trimmed email, even when
            // that email is empty.
            NewUser.updateNewUserCache(createNewUserByRegisterForm());
            // Example: with an empty field and a hint such as Email, the button is turned off and
            // the localized empty-field template is formatted with that hint. With an empty field
            // and no hint, the else branch passes true to setNextButton instead.
            if (email.length() == 0 && textInputLayout.getHint() != null) {
                nextOFF(nextButton);
                return String.format(Localization.getString(R.string.error_registration_field_empty), textInputLayout.getHint().toString());
            } else {
                if (editText.getText().toString().trim().isEmpty()) {
                    setNextButton(nextButton, true, PAGE_INDEX);
                } else {
                    // A non-empty address goes to the asynchronous check, and null is returned at
                    // once; any field error from that check appears later through setError.
                    checkErrors();
                }
                return null;
            }
        }
    }

    private void checkErrors() {
        String emailString = editTextEmail.getText().toString().trim();
        // An empty field is skipped here, and the callers handle that case themselves.
        if(emailString.isEmpty()) return;
        // Disposing the previous subscription means only the latest value can update the button. A
        // slow check for older text therefore cannot overwrite a newer result.
        if (disposable != null) disposable.dispose();
        // Validation runs on the IO scheduler and its results come back on the main thread. Any
        // emission becomes true, and any error becomes false after its side effects. So
        // setNextButton receives false for a valid address and true for a rejected one.
        disposable = ValidationController.Validate
            .email(emailString)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(next -> true)
            .doOnError(throwable -> {
                // postValue delivers the error on the main thread after this chain has finished.
                // subscribeToLastError's observer therefore runs after the subscribe callback
                // below.
                sharedViewModel.getRegistrationErrorLiveData().postValue((ValidationErrorMessage) throwable);
                final ValidationErrorMessage error = (ValidationErrorMessage) throwable;
                // ERROR10013 is not shown on the field, but every other error is.
                if (error.getErrors().getErrorID() != ValidationErrors.ERROR10013.getErrorID()) {
                    setError(editTextEmail, editTextEmailLyt, throwable);
                }
            })
            .onErrorReturnItem(false)
            .subscribe(result -> setNextButton(nextButton, !result, PAGE_INDEX),
                    this::onValidationError);
    }

    private void subscribeToLastError() {
        // Trace for ERROR10013: the subscribe callback first passes true to setNextButton, then
        // this observer runs and passes false, so the page ends up as if the address had passed.
        // The observer is tied to the view lifecycle and stops with the view.
        sharedViewModel.getRegistrationErrorLiveData().observe(getViewLifecycleOwner(), error -> {
            if (error.getErrors().getErrorID() == ValidationErrors.ERROR10013.getErrorID()) {
                setNextButton(nextButton, false, PAGE_INDEX);
            }
        });
    }

    @Override
    public String checkEditText(TextView editText) {
        // This watcher callback skips the visibility and empty-field checks and only re-runs
        // validation.
        checkErrors();
        return null;
    }

    @Override
    public void nextPageAction() {
        onNext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view is bound, so the field may still be null
        // here.
        if (isVisibleToUser && editTextEmail != null) {
            // Watchers are stopped while arguments are reloaded into the field and started again
            // afterwards.
            stopCheckEditText(editTextViews);
            getAllArguments();
            String emailString = editTextEmail.getText().toString().trim();
            startCheckEditText(editTextViews, layoutViews);
            setFocusOn(editTextEmail);
            // If listOfPages already marks this page, its button is turned on first; the branch
            // below may then change it again.
            if (RegistrationViewPagerBaseFragment.listOfPages[PAGE_INDEX]) nextON(nextButton);
            if (!emailString.isEmpty()) {
                checkErrors();
            } else {
                // The field is empty here, so the flag passed is always true.
                setNextButton(nextButton, TextUtils.isEmpty(editTextEmail.getText()), PAGE_INDEX);
            }
        }
    }

    private void getAllArguments() {
        final Bundle args = getArguments();
        // Without arguments the method returns before it reads the cache, so a cached email is not
        // restored in that case.
        if (args == null) return;
        String email = args.getString(EMAIL);
        final NewUser accountDetailsCached = NewUser.getCachedNewUser();
        // A cached email takes priority over the argument value. The field is written only when
        // one of them is non-null; otherwise its current text stays.
        if (accountDetailsCached != null && accountDetailsCached.accountDetails != null && accountDetailsCached.accountDetails.email != null)
            email = accountDetailsCached.accountDetails.email;
        if (email != null) editTextEmail.setText(email);
    }

    @OnClick(R.id.nextButton)
    void onNext() {
        // The data is set on the shared NEXT_CLICKED event before it is sent, so the bus carries
        // the current email snapshot.
        BusEvents.NEXT_CLICKED.setData(createNewUserByRegisterForm());
        mEventBus.send(BusEvents.NEXT_CLICKED);
    }

    @Override
    public void pageValidate(RegistrationError validationData) {

    }

    private NewUser.AccountDetails createNewUserByRegisterForm() {
        final NewUser.AccountDetails newUser = new NewUser.AccountDetails();
        newUser.email = editTextEmail.getText().toString().trim();
        newUser.stepNo = PAGE_INDEX;
        return newUser;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    /**
     * Static, so every instance shares one value. This class only reads it, as the step number and
     * as the listOfPages index, and it is 0 unless assigned.
     */
    public static int PAGE_INDEX;
}
