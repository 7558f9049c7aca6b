/*
 * First tutorial page. onCreate injects the RxBus through the ApplicationComponent, and
 * onViewCreated puts the step 1 image into the view bound by TutorialFragment. localize fills the
 * title, description and button text. onNext is wired to the next button by the view binding and
 * posts NEXT_CLICKED with this page's index.
 */
package com.velmeren.shared.app.ui.tutorial;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.registration.pages.StepNameFragment;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;

import javax.inject.Inject;

public class Step1TuturialFragment extends TutorialFragment {
    /**
     * Zero-based position of this page; onNext attaches it as the event payload, so the event
     * tells which page the click came from.
     */
    public static final int pageIndex = 0;

    private static final String TAG = StepNameFragment.class.getSimpleName();

    @Inject RxBus mEventBus;

    @Override
    protected int getLayout() {
        return R.layout.tutorial_step_fragment;
    }

    @Override
    public void localize() {
        // Title and description each choose between two string resources on
        // DebugMenu.isViversum(); the button label is the same either way.
        title.setText(Localization.getString(DebugMenu.isViversum() ? R.string.tutorial_title_viv_step1 : R.string.tutorial_title_step1));
        description.setText(Localization.getString(DebugMenu.isViversum() ? R.string.tutorial_description_viv_step1 : R.string.tutorial_description_step1));
        nextButton.setText(Localization.getString(R.string.registration_next_button_title));
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and fills mEventBus, which must be set before onNext
        // handles a click.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        image.setImageResource(R.drawable.tutorial_step_1);
    }

    @OnClick(R.id.nextButton) void onNext() {
        BusEvents event = BusEvents.NEXT_CLICKED;
        event.setData(pageIndex);
        mEventBus.send(event);
    }
}
