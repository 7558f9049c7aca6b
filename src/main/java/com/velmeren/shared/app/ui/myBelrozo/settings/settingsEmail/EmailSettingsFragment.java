/*
 * Shows three e-mail switches and keeps them in step with the profile held by
 * EmailSettingsPresenter. When the view is created the fragment attaches itself to the presenter,
 * disables the switches, shows the progress bar and asks for the stored settings. Each of the four
 * presenter callbacks hides the progress bar again. Loaded or stored values reach the switches
 * only through showSettings. A tap then sends all three values through onSwitchChanged, and a
 * failed update reloads the settings from the server.
 */
package com.velmeren.shared.app.ui.myBelrozo.settings.settingsEmail;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.common.android.utils.extensions.ViewExtensions;

import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;

import javax.inject.Inject;

/**
 * E-mail settings of the member: marketing newsletter, forwarding of mails and e-mail
 * notifications, each a switch that is stored as soon as it changes.
 */
public class EmailSettingsFragment extends BaseFragment implements IEmailSettingsView {
    @BindView(R.id.email_settings_title_marketing)
    TextView titleMarketing;
    @BindView(R.id.email_settings_description_marketing)
    TextView descriptionMarketing;
    @BindView(R.id.email_settings_marketing_switch)
    SwitchCompat switchMarketing;
    @BindView(R.id.email_settings_title_forward)
    TextView titleForward;
    @BindView(R.id.email_settings_description_forward)
    TextView descriptionForward;
    @BindView(R.id.email_settings_forward_switch)
    SwitchCompat switchForward;
    @BindView(R.id.email_settings_title_notifications)
    TextView titleNotifications;
    @BindView(R.id.email_settings_description_notifications)
    TextView descriptionNotifications;
    @BindView(R.id.email_settings_notifications_switch)
    SwitchCompat switchNotifications;
    @BindView(R.id.email_settings_progress_indicator)
    ProgressBar progressIndicator;

    /**
     * Filled through injectMEmailSettingsPresenter when the component injects this fragment in
     * onCreate, so it is set before onViewCreated uses it.
     */
    @Inject
    EmailSettingsPresenter mEmailSettingsPresenter;

    /**
     * One listener for all three switches: any change sends the three current values.
     */
    private final CompoundButton.OnCheckedChangeListener onSwitchChanged = (button, checked) -> {
        // The progress bar stays until onEmailSettingsUpdated or onEmailSettingsUpdateFailed hides
        // it. The switches stay enabled meanwhile, so a second tap sends another update with the
        // three values read at that moment.
        ViewExtensions.showViews(progressIndicator);
        mEmailSettingsPresenter.updateEmailSettings(switchMarketing.isChecked(), switchForward.isChecked(), switchNotifications.isChecked());
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before onViewCreated, which calls mEmailSettingsPresenter and would find it
        // null without this step.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setView also gives loadEmailSettings a view, without which it returns at once and loads
        // nothing. It makes a fresh subscription set, so a view created again after onDestroyView
        // works as well.
        mEmailSettingsPresenter.setView(this);
        // The switches stay off until the stored settings arrive.
        setSwitchesEnabled(false);
        ViewExtensions.showViews(progressIndicator);
        mEmailSettingsPresenter.loadEmailSettings();
    }

    @Override
    public void onDestroyView() {
        // After this the presenter has no view and its pending calls are unsubscribed, so a late
        // response reaches no callback of this fragment.
        mEmailSettingsPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_email_settings;
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.menu_email_settings);
    }

    @Override
    public String getScreenName() {
        return getContext().getString(R.string.gA_Screen_Name_Mail_Settings);
    }

    @Override
    public void localize() {
    }

    @Override
    public void setFonts() {
        super.setFonts();

        // Titles get the medium font and descriptions the regular one; the arrays only group the
        // three rows for the two loops.
        for (TextView title : new TextView[]{titleMarketing, titleForward, titleNotifications}) {
            title.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }
        for (TextView description : new TextView[]{descriptionMarketing, descriptionForward, descriptionNotifications}) {
            description.setTypeface(FontCache.AutoSelectedFontRegular.getFont());
        }
    }

    @Override
    public void onEmailSettingsLoaded(UserProfile profile) {
        ViewExtensions.hideViews(progressIndicator);
        showSettings(profile);
        // Enabled only after a successful load, so a change is sent on top of the loaded profile
        // rather than an empty one.
        setSwitchesEnabled(true);
    }

    @Override
    public void onEmailSettingsLoadFailed(Exception e) {
        // The switches stay disabled after a failed first load, so nothing can be changed until a
        // later load succeeds.
        ViewExtensions.hideViews(progressIndicator);
        Extensions.toCrashlyticsAndLogout(e);
        DialogFactory.createErrorDialog().show();
    }

    @Override
    public void onEmailSettingsUpdated(UserProfile profile) {
        ViewExtensions.hideViews(progressIndicator);
        // The switches show what the presenter passes on: the server's profile or, when the server
        // returned none, the one that was sent. That can differ from what was tapped.
        showSettings(profile);
    }

    /**
     * The switches go back to the stored settings.
     */
    @Override
    public void onEmailSettingsUpdateFailed(Exception e) {
        ViewExtensions.hideViews(progressIndicator);
        Extensions.toCrashlyticsAndLogout(e);
        DialogFactory.createErrorDialog().show();
        // A successful reload puts the stored values back into the switches through
        // onEmailSettingsLoaded. If that load fails too, the switches keep the values that were
        // tapped.
        mEmailSettingsPresenter.loadEmailSettings();
    }

    /**
     * The listeners are removed while the stored values are shown, so showing them sends nothing.
     */
    private void showSettings(UserProfile profile) {
        // On a null first load no listener has been attached yet, so the switches are enabled but
        // send nothing.
        if (profile == null) return;
        setListeners(null);
        switchMarketing.setChecked(profile.getNewsletterMarketingBool());
        switchForward.setChecked(profile.getForwardQMailBool());
        switchNotifications.setChecked(profile.getEmailNotificationsBool());
        setListeners(onSwitchChanged);
    }

    private void setListeners(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        switchMarketing.setOnCheckedChangeListener(listener);
        switchForward.setOnCheckedChangeListener(listener);
        switchNotifications.setOnCheckedChangeListener(listener);
    }

    /**
     * Used both to block edits until the first load and to release them afterwards.
     */
    private void setSwitchesEnabled(boolean enabled) {
        switchMarketing.setEnabled(enabled);
        switchForward.setEnabled(enabled);
        switchNotifications.setEnabled(enabled);
    }
}
