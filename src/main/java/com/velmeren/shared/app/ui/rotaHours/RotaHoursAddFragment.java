/*
 * Screen for entering a new rota period: the user picks start and end date-times, chooses repeat
 * or continue, and presses save. onSavePress parses the two text fields, splits each Date into
 * date and time strings, builds a RotaHour and hands it to the injected presenter. The presenter
 * answers through IRotaHoursAddView: onUpdateProgress shows the spinner before the request, and
 * onAddSuccess or onAddFailed hide it again. The presenter is attached in onViewCreated and
 * detached in onDestroyView, so a response arriving after onDestroyView is dropped by the
 * presenter's null check.
 */
package com.velmeren.shared.app.ui.rotaHours;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.expert.ExpertDetails;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.RotaHour;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.date.DatePickerFragment.DateFormat;
import com.common.android.utils.extensions.ViewExtensions;
import com.google.android.material.textfield.TextInputLayout;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RotaHoursAddFragment extends BaseFragment implements IRotaHoursAddView {

    public static final String TAG = ExpertDetails.class.getSimpleName();

    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.startDayLyt)
    public TextInputLayout startDayLyt;
    @BindView(R.id.endDayLyt)
    public TextInputLayout endDayLyt;
    @BindView(R.id.rota_start_day)
    public EditText startDayText;
    @BindView(R.id.rota_end_day)
    public EditText endDayText;
    @BindView(R.id.saveButton)
    public Button saveButton;
    @BindView(R.id.rota_start_day_image)
    public ImageView startDayImage;
    @BindView(R.id.rota_end_day_image)
    public ImageView endDayImage;
    @BindView(R.id.rota_repeat_lyt)
    public LinearLayout repeatLyt;
    @BindView(R.id.repeatText)
    public TextView repeatText;
    @BindView(R.id.rota_repeat_switch)
    public Switch repeatSwitch;
    @BindView(R.id.rota_continue_lyt)
    public LinearLayout continueLyt;
    @BindView(R.id.rota_continue_text)
    public TextView continueText;
    @BindView(R.id.rota_continue_switch)
    public Switch continueSwitch;

    @BindView(R.id.rota_progress_indicator)
    protected ProgressBar loadingIndicator;
    @BindViews({R.id.rota_start_day, R.id.rota_end_day})
    List<EditText> editTextViews;
    @BindViews({R.id.startDayLyt, R.id.endDayLyt})
    List<TextInputLayout> layoutViews;

    /**
     * Hold the parsed start and end; onSavePress overwrites them from the text fields before
     * building the request.
     */
    Date startDate;
    Date endDate;

    @Inject
    RotaHoursAddPresenter mRotaHoursAddPresenter;
    @Inject
    RxBus mEventBus;

    /**
     * Both dates start as the current time so startDate is non-null when the start-day picker
     * first receives it.
     */
    public RotaHoursAddFragment() {
        startDate = new Date();
        endDate = new Date();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_rota_add;
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.rota_hours_title);
    }

    @Override
    public boolean shouldHideTitleBar() {
        return false;
    }

    @Override
    public void setFonts() {
        saveButton.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        description.setTypeface(FontCache.AutoSelectedFontMedium.getFont());

    }

    @Override
    public void localize() {
        description.setText(Localization.getString(R.string.add_rota_hours_title));
        saveButton.setText(Localization.getString(R.string.status_button));
        startDayLyt.setHint(Localization.getString(R.string.rota_add_title_start));
        endDayLyt.setHint(Localization.getString(R.string.rota_add_title_end));
        repeatText.setText(Localization.getString(R.string.rota_add_repeat_text));
        continueText.setText(Localization.getString(R.string.rota_add_continue_text));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated uses the presenter and before any click can
        // reach onSavePress or the bus.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onDestroyView() {
        // Detach the presenter first: onDestroy clears its view and cancels pending subscriptions,
        // so a late response never calls into these widgets.
        mRotaHoursAddPresenter.onDestroy();
        super.onDestroyView();
    }

    private void setPresenter() {
        // Must run before any save, because addRota returns early while the presenter has no view,
        // and setView also creates the subscription set that requests are added to.
        mRotaHoursAddPresenter.setView(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners go on both the outer layout and the inner text field, so a tap on either one
        // opens the same picker.
        startDayLyt.setOnClickListener(createStartDayOnClickListener());
        endDayLyt.setOnClickListener(createEndDayOnClickListener());
        startDayText.setOnClickListener(createStartDayOnClickListener());
        endDayText.setOnClickListener(createEndDayOnClickListener());
        // The repeat and continue switches are mutually exclusive
        continueSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // setChecked fires a listener only when the state actually changes, so the
                        // echo from the other switch stops after one round and the two switches
                        // end up opposite.
                        repeatSwitch.setChecked(!continueSwitch.isChecked());
                    }
                });
        repeatSwitch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        continueSwitch.setChecked(!repeatSwitch.isChecked());
                    }
                });


        setPresenter();
    }

    private View.OnClickListener createStartDayOnClickListener() {
        return view -> DialogFactory.showDateTimePicker(view, RotaHoursAddFragment.this, startDayText, startDate);
    }

    private View.OnClickListener createEndDayOnClickListener() {
        return view -> DialogFactory.showDateTimePicker(view, RotaHoursAddFragment.this, endDayText, startDayText);
    }

    @OnClick(R.id.saveButton)
    void onSavePress() {
        // Nothing is sent unless both fields hold text; a blank field makes the save press do
        // nothing, with no message shown.
        if (startDayText.getText() == null ||
                endDayText.getText() == null ||
                startDayText.getText().toString().isEmpty() ||
                endDayText.getText().toString().isEmpty()) return;
        // Both fields are parsed with the DefaultWithTime pattern into the Date fields.
        try {
            startDate = DateFormat.DefaultWithTime.parse(startDayText.getText().toString());
            endDate = DateFormat.DefaultWithTime.parse(endDayText.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
            Extensions.toCrashlyticsAndLogout(e);
        }

        // The local Strings shadow the Date fields, so this. is needed to read the parsed Dates;
        // each Date is split into a date string and an HHmm time string because RotaHour takes
        // them as separate values.
        String startDate = DateFormat.Default.format(this.startDate);
        String endDate = DateFormat.Default.format(this.endDate);
        String startTime = DateFormat.HHmm.format(this.startDate);
        String endTime = DateFormat.HHmm.format(this.endDate);
        if (!startDate.isEmpty() && !endDate.isEmpty() && !startTime.isEmpty() && !endTime.isEmpty()) {
            // Only the repeat switch's state is sent; the continue choice reaches the request only
            // as its opposite.
            RotaHour rotaHour = new RotaHour(startDate, endDate, startTime, endTime, "104", null, null, repeatSwitch.isChecked());
            mRotaHoursAddPresenter.addRota(rotaHour);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAddSuccess(List<RotaHour> rotaHours) {
        // Hide the spinner that onUpdateProgress showed before the request.
        ViewExtensions.hideViews(loadingIndicator);

        // Only when hosted by MainActivity does the screen announce UPDATE_ROTA on the bus and pop
        // itself; elsewhere it stays open with the spinner hidden.
        if (getActivity() instanceof MainActivity) {
            mEventBus.send(BusEvents.UPDATE_ROTA);
            onBackPressed();
        }

    }

    @Override
    public void onAddFailed(ReaderErrors errors) {
        // The presenter passes null when its error list is empty or begins with null; no dialog is
        // shown in that case.
        if (errors == null) return;
        ViewExtensions.hideViews(loadingIndicator);
        // An error code's own message wins; without a code, the overlapping error string maps to
        // the localized overlap text and anything else to the general error text. Example: a null
        // code with error "nls.error.overlapping" shows rota_add_date_message.
        String msg = errors.getError().equals("nls.error.overlapping") ? Localization.getString(R.string.rota_add_date_message) : Localization.getString(R.string.error_general);
        DialogFactory.createFailureDialog(errors.getErrorCode() != null ? errors.getErrorCode().getMessage() : msg, "").show();
    }

    @Override
    public void onUpdateProgress() {
        // Called by the presenter just before it issues the add request.
        ViewExtensions.showViews(loadingIndicator);
    }
}
