/*
 * Runs the gender page of registration. Two image buttons select male or female: the chosen button
 * shows a colour image, the other shows a gray one, and the labels switch colours to match. Each
 * selection stores sex and pushes a ContactDetails snapshot into the NewUser cache, and tapping
 * next publishes the same snapshot on the event bus. The initial choice comes first from the
 * cached user, then from the GENDER argument, and falls back to male. The page has no text input,
 * so its text-check and validation hooks do nothing.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.model.registration.RegistrationError;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.extensions.DeviceExtensions;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class StepGenderFragment extends BaseStepFragment {
    @BindView(R.id.step_gender_man_button)
    ImageButton manButton;
    @BindView(R.id.step_gender_woman_button)
    ImageButton womanButton;
    @BindView(R.id.nextButton)
    Button nextButton;
    @BindView(R.id.step_gender_man_text)
    TextView manText;
    @BindView(R.id.step_gender_woman_text)
    TextView womanText;

    @Inject
    RxBus mEventBus;

    /**
     * Stays null until setManActive or setWomanActive runs with the label views bound.
     * setNextButton receives sex == null, which is true only while nothing is selected.
     */
    private NewUser.Sex sex;

    public static final String TAG = StepGenderFragment.class.getSimpleName();
    public static final String GENDER = "GENDER";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAllArguments();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_gender;
    }

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.register_gender_title));
        description.setText(Localization.getString(R.string.register_gender_description));

        nextButton.setText(Localization.getString(R.string.registration_next_button_title));
        manText.setText(Localization.getString(R.string.xpert_list_filter_gender_men));
        womanText.setText(Localization.getString(R.string.xpert_list_filter_gender_women));
    }

    @Override
    public void setFonts() {
        ViewExtensions.setFont(title, FontType.REGULAR_AUTO.getFont());
        ViewExtensions.setFont(description, FontType.REGULAR_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(manText, FontType.MEDIUM_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(womanText, FontType.MEDIUM_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(nextButton, FontType.BOLD_AUTO_SPECIAL.getFont());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DeviceExtensions.hideKeyboard();
            // The button state uses sex as it is before getAllArguments re-reads the selection
            // below. If nothing was selected yet, true is passed even though a gender is selected
            // right after.
            setNextButton(nextButton, sex == null, PAGE_INDEX);
            getAllArguments();
        }
    }

    private void getAllArguments() {
        String gender = null;
        final Bundle args = getArguments();
        if (args != null) gender = args.getString(GENDER);
        final NewUser accountDetailsCached = NewUser.getCachedNewUser();
        // The cached sex overrides the GENDER argument. Only a case-insensitive female selects the
        // woman button; null, male or any other text selects the man button. For example, FEMALE
        // gives woman and an empty string gives man.
        if (accountDetailsCached != null && accountDetailsCached.contactDetails != null && accountDetailsCached.contactDetails.sex != null)
            gender = accountDetailsCached.contactDetails.sex.toString();
        if (gender != null && gender.equalsIgnoreCase("female")) {
            setWomanActive();
        } else {
            setManActive();
        }
    }

    private void setManActive() {
        // Both labels must be bound. Before the view exists, or after it is released, the call
        // changes nothing, including sex and the cache.
        if (womanText == null || manText == null) return;
        convertToColor(manButton);
        convertToGrayscale(womanButton);
        // Without a context only the text colours are skipped; the images, sex and the cache are
        // still updated.
        if (getContext() != null) {
            womanText.setTextColor(ContextCompat.getColor(getContext(), unselectedColor()));
            manText.setTextColor(ContextCompat.getColor(getContext(), selectedColor()));
        }
        sex = NewUser.Sex.male;
        // The snapshot is built after sex is assigned, so the cache holds the new choice.
        NewUser.updateNewUserCache(createNewUserByRegisterForm());
    }

    private void setWomanActive() {
        if (womanText == null || manText == null) return;
        convertToGrayscale(manButton);
        convertToColor(womanButton);
        if (getContext() != null) {
            womanText.setTextColor(ContextCompat.getColor(getContext(), selectedColor()));
            manText.setTextColor(ContextCompat.getColor(getContext(), unselectedColor()));
        }
        sex = NewUser.Sex.female;
        NewUser.updateNewUserCache(createNewUserByRegisterForm());
    }

    @OnClick(R.id.step_gender_man_button)
    void onMan() {
        setManActive();
        // Once a selection has been made with bound views, sex is set, so false is passed.
        setNextButton(nextButton, sex == null, PAGE_INDEX);
    }

    @OnClick(R.id.step_gender_woman_button)
    void onWoman() {
        setWomanActive();
        setNextButton(nextButton, sex == null, PAGE_INDEX);
    }

    @OnClick(R.id.nextButton)
    void onNext() {
        BusEvents.NEXT_CLICKED.setData(createNewUserByRegisterForm());
        mEventBus.send(BusEvents.NEXT_CLICKED);
    }

    @Nullable
    @Override
    public String checkEditText(TextView editText, TextInputLayout textInputLayout) {
        return null;
    }

    private NewUser.ContactDetails createNewUserByRegisterForm() {
        final NewUser.ContactDetails contactDetailsUpdated = new NewUser.ContactDetails();
        contactDetailsUpdated.sex = sex;
        // Any value other than female, including null, maps to mr.
        contactDetailsUpdated.salutation = (sex == NewUser.Sex.female) ? NewUser.Salutation.mrs : NewUser.Salutation.mr;
        contactDetailsUpdated.stepNo = PAGE_INDEX;
        return contactDetailsUpdated;
    }

    @Override
    public void pageValidate(RegistrationError validationData) {

    }

    @Override
    public void nextPageAction() {

    }

    @Nullable
    @Override
    public String checkEditText(TextView editText) {
        return null;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    protected void convertToGrayscale(@NotNull ImageButton exceptImage) {
        // Despite the annotation, a null button is tolerated and ignored. The image is chosen by
        // the view's id, so a button with any other id is left unchanged.
        if (exceptImage == null) return;
        if (exceptImage.getId() == R.id.step_gender_man_button)
            exceptImage.setImageResource(R.drawable.signup_gender_male_gray);
        if (exceptImage.getId() == R.id.step_gender_woman_button)
            exceptImage.setImageResource(R.drawable.signup_gender_female_gray);
    }

    protected void convertToColor(@NotNull ImageButton exceptImage) {
        if (exceptImage == null) return;
        // DebugMenu.isViversum() chooses between two sets of active images; convertToGrayscale
        // uses the same gray images in both cases.
        if (DebugMenu.isViversum()) {
            if (exceptImage.getId() == R.id.step_gender_man_button)
                exceptImage.setImageResource(R.drawable.signup_input_male_active);
            if (exceptImage.getId() == R.id.step_gender_woman_button)
                exceptImage.setImageResource(R.drawable.signup_input_female_active);
        } else {
            if (exceptImage.getId() == R.id.step_gender_man_button)
                exceptImage.setImageResource(R.drawable.signup_gender_male_color);
            if (exceptImage.getId() == R.id.step_gender_woman_button)
                exceptImage.setImageResource(R.drawable.signup_gender_female_color);
        }
    }

    /**
     * Returns a colour resource id, which the callers resolve with ContextCompat.getColor.
     */
    private int selectedColor() {
        return R.color.primary;
    }

    private int unselectedColor() {
        return R.color.ui;
    }

    /**
     * Static and shared by every instance. It is read here as the step number and page index, and
     * it is 0 unless assigned.
     */
    public static int PAGE_INDEX;
}
