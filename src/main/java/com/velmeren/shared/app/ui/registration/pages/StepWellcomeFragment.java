/*
 * The welcome page that opens registration. When its view is created, it marks page 0 as done in
 * RegistrationViewPagerBaseFragment.listOfPages, and it hides the keyboard whenever it becomes
 * visible. Its next button sends the shared NEXT_CLICKED event with an AccountNull that carries
 * only step number 0. Text comes from Localization, and fonts follow the DebugMenu flavour check:
 * one branch sets fixed fonts and sizes, the other only picks auto-selected fonts.
 */
package com.velmeren.shared.app.ui.registration.pages;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerBaseFragment;
import com.common.android.utils.extensions.DeviceExtensions;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import javax.inject.Inject;

public class StepWellcomeFragment extends BaseFragment {

    private static final String TAG = StepWellcomeFragment.class.getSimpleName();

    @BindView(R.id.stepTitle)
    public TextView title;
    @BindView(R.id.stepDescription)
    public TextView description;
    @BindView(R.id.next_button)
    public Button nextButton;

    /**
     * Index into listOfPages and the stepNo sent with the event.
     */
    public final static int pageIndex = 0;

    @Inject
    RxBus mEventBus;

    @Override
    public void localize() {
        title.setText(Localization.getString(R.string.register_name_title));
        description.setText(Localization.getString(R.string.register_name_description));
        nextButton.setText(Localization.getString(R.string.registration_next_button_title));
    }

    @Override
    public void setFonts() {
        // Only this branch sets text sizes (22, 16 and 17 sp); the other keeps the layout's sizes.
        if (DebugMenu.isViversum()) {
            title.setTypeface(FontCache.MerriWeatherRegular.getFont());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            description.setTypeface(FontCache.OpenSansRegular.getFont());
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            nextButton.setTypeface(FontCache.OpenSansMedium.getFont());
            nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else {
            nextButton.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
            title.setTypeface(FontCache.AutoSelectedFontLight.getFont());
            description.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }
    }

    private final String tracking = "Registration_0Step_A_Wellcome";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Typing from a later step could leave the keyboard open, so it is hidden each time
            // this page is shown.
            DeviceExtensions.hideKeyboard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onNext uses mEventBus.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks page 0 as done, which later pages read from listOfPages.
        RegistrationViewPagerBaseFragment.listOfPages[pageIndex] = true;
    }

    @OnClick(R.id.next_button)
    void onNext() {
        BusEvents events = BusEvents.NEXT_CLICKED;
        // setData replaces whatever data the shared NEXT_CLICKED object carried from an earlier
        // send.
        events.setData(createNewUserByRegisterForm());
        mEventBus.send(events);
    }

    private NewUser.AccountNull createNewUserByRegisterForm() {
        NewUser.AccountNull account = new NewUser.AccountNull();
        account.stepNo = pageIndex;

        return account;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_step_wellcome;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

}
