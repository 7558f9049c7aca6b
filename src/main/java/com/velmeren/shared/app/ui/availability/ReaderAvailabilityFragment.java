/*
 * Shows an expert's four service switches (calls, chats, prs, free) and keeps them in step with
 * the cached services in LocalExpert and with the server through ReaderAvailabilityPresenter.
 * onCreate injects the presenter and event bus. onViewCreated hides platform-specific rows, draws
 * the cached services and asks the presenter for fresh ones, and onGetServicesSuccess stores the
 * reply and redraws. Toggling a switch edits the shared Services object and sends it back through
 * the presenter. While the expert profile is paused, the call and chat switches get no listeners,
 * and taps on them are reverted with a dialog.
 */
package com.velmeren.shared.app.ui.availability;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.readerApp.Availability;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.Services;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.utils.ReaderViewHelper;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;

import java.util.List;

import javax.inject.Inject;

public class ReaderAvailabilityFragment extends BaseFragment implements IReaderAvailabilityView {
    /**
     * The log tag shares its value with ExpertListFragment's.
     */
    private static final String TAG = ExpertListFragment.TAG;

    @BindView(R.id.calls_switch)
    Switch callsSwitch;

    @BindView(R.id.chats_switch)
    Switch chatsSwitch;

    @BindView(R.id.prs_switch)
    Switch prsSwitch;

    @BindView(R.id.free_switch)
    Switch freeSwitch;

    @BindView(R.id.reader_avail_call_lyt)
    LinearLayout callLayout;

    @BindView(R.id.reader_avail_chat_lyt)
    LinearLayout chatLayout;

    @BindView(R.id.reader_avail_prs_lyt)
    LinearLayout prsLayout;

    @BindView(R.id.reader_avail_free_lyt)
    LinearLayout freeLayout;

    @BindView(R.id.reader_dash_call)
    ImageView readerImageCall;

    @BindView(R.id.reader_dash_chat)
    ImageView readerImageChat;

    @BindView(R.id.reader_dash_0900)
    ImageView readerImage0900;

    @BindView(R.id.reader_dash_free)
    ImageView readerImageFree;

    /**
     * These are the same four labels as the single bindings below, gathered so setFonts can loop
     * over them.
     */
    @BindViews({R.id.reader_service_call_text, R.id.reader_service_chat_text, R.id.reader_service_prs_text, R.id.reader_service_free_text})
    List<TextView> textViews;

    @BindView(R.id.reader_avail_progress_indicator)
    protected ProgressBar loadingIndicator;

    @BindView(R.id.reader_service_call_text)
    TextView callText;

    @BindView(R.id.reader_service_chat_text)
    TextView chatText;

    @BindView(R.id.reader_service_prs_text)
    TextView prsText;

    @BindView(R.id.reader_service_free_text)
    TextView freeText;

    @Inject
    RxBus mEventBus;

    /**
     * Filled by the injection in onCreate, so it is usable from onViewCreated onward.
     */
    @Inject
    ReaderAvailabilityPresenter mReaderAvailabilityPresenter;

    @Override
    public void localize() {
        callText.setText(Localization.getString(R.string.services_call));
        chatText.setText(Localization.getString(R.string.services_chat));
        prsText.setText(Localization.getString(R.string.services_prs));
        freeText.setText(Localization.getString(R.string.services_free));
    }

    private void setPresenter() {
        mReaderAvailabilityPresenter.setView(this);
    }

    @Override
    public void onDestroyView() {
        // Presenter teardown runs first, while the bound views still exist.
        mReaderAvailabilityPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens here, before any view callback uses mEventBus or the presenter.
        ApplicationComponent applicationComponent = getComponent(ApplicationComponent.class);
        applicationComponent.inject(this);
    }

    @Override
    public void setFonts() {
        for (TextView textView : textViews) textView.setTypeface(FontCache.RobotoMedium.getFont());
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.services_title);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_availability;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //hide services depending on the platform selected in the debug menu
        if(DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_tc_base_url))){
            // On the tc platform both the free and prs rows are hidden, and on viv only free;
            // setSwitcherState skips the same rows so they stay hidden.
            freeLayout.setVisibility(View.GONE);
            prsLayout.setVisibility(View.GONE);
        }
        if(DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_viv_base_url))){
            freeLayout.setVisibility(View.GONE);
        }

        setPresenter();


        // Without cached services or a profile the method stops here, so no fresh services are
        // requested and the icons are not touched.
        if(LocalExpert.getExpertServices()==null) return;

        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) return;
        // Cached services are drawn first so the switches show something at once; the presenter's
        // reply redraws them through onGetServicesSuccess.
        setSwithcers(LocalExpert.getExpertServices());
        mReaderAvailabilityPresenter.getServices();

        //set default state for icons
        readerImageCall.setImageDrawable(getContext().getResources().getDrawable(ReaderViewHelper.phoneIconActive()));

        // When paused, the call and chat switches are reset from the cache and all four icons swap
        // to paused variants, replacing the active call icon set just above.
        if (expertProfile.getPause() != null && expertProfile.getPause().getIsPause()) {
            defaultSwitchers();
            readerImageCall.setImageDrawable(getContext().getResources().getDrawable(ReaderViewHelper.phoneIconPaused()));
            readerImageChat.setImageDrawable(getContext().getResources().getDrawable(R.drawable.reader_chat_ico_paused));
            readerImage0900.setImageDrawable(getContext().getResources().getDrawable(R.drawable.reader_0900_ico_paused));
            readerImageFree.setImageDrawable(getContext().getResources().getDrawable(R.drawable.reader_free_ico_paused));
        }
    }

    /**
     * The click fires after the switch has already toggled, so during a pause the stored state is
     * reapplied to undo the user's change.
     */
    @OnClick({R.id.calls_switch})
    public void callSelected() {
        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) return;
        if (expertProfile.getPause() != null && expertProfile.getPause().getIsPause()) {
            DialogFactory.createFailureDialog(Localization.getString(R.string.inpause_online_message), "").show();
            defaultSwitchers();
        }
    }


    @OnClick({R.id.chats_switch})
    public void chatsSelected() {
        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        if (expertProfile == null) return;

        if (expertProfile.getPause() != null && expertProfile.getPause().getIsPause()) {
            DialogFactory.createFailureDialog(Localization.getString(R.string.inpause_online_message), "").show();
            defaultSwitchers();
        }
    }


    /**
     * Restores the call and chat switches from the cached services; it does nothing unless both
     * entries exist.
     */
    private void defaultSwitchers() {

        Services services = LocalExpert.getExpertServices();
        if (services == null) return;

        Availability callAvailability = services.getCalls();
        Availability chatavailability = services.getChats();
        if (callAvailability != null && chatavailability != null) {
            setSwitcherState(callAvailability.getStateStatus(), callsSwitch, callLayout);
            setSwitcherState(chatavailability.getStateStatus(), chatsSwitch, chatLayout);
        }
    }

    /**
     * Redraws the switches from the given services and rewires their listeners. Listeners are
     * removed first because setChecked fires OnCheckedChangeListener, and a redraw would otherwise
     * post updates back to the server.
     */
    private void setSwithcers(final Services services) {

        if (services==null) return;
        if (services.isEmpty()) return;

        prsSwitch.setOnCheckedChangeListener(null);
        freeSwitch.setOnCheckedChangeListener(null);
        callsSwitch.setOnCheckedChangeListener(null);
        chatsSwitch.setOnCheckedChangeListener(null);
        // Free and prs are drawn and wired whether or not the profile is paused.
        setSwitcherState(services.getFree().getStateStatus(), freeSwitch, freeLayout);
        setSwitcherState(services.getPrs().getStateStatus(), prsSwitch, prsLayout);


        prsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The captured services object is edited in place and its whole list is sent, so
                // one toggle saves every service's state.
                services.getPrs().setStateStatus((isChecked) ? Availability.AvailStatus.AVAILABLE : Availability.AvailStatus.UNAVAILABLE);
                mReaderAvailabilityPresenter.updateServices(services.getServicesList());
            }
        });
        freeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                services.getFree().setStateStatus((isChecked) ? Availability.AvailStatus.AVAILABLE : Availability.AvailStatus.UNAVAILABLE);
                mReaderAvailabilityPresenter.updateServices(services.getServicesList());
            }
        });

        // Any exception in this block is logged and leaves the call and chat switches unwired for
        // this redraw.
        try {
            ExpertProfile expertProfile = LocalExpert.getExpertProfile();
            if (expertProfile == null) return;
            // During a pause the call and chat switches keep whatever state they had and have no
            // listeners, so only the click handlers react to them.
            if (expertProfile.getPause().getIsPause()) return;
            setSwitcherState(services.getCalls().getStateStatus(), callsSwitch, callLayout);
            setSwitcherState(services.getChats().getStateStatus(), chatsSwitch, chatLayout);

            callsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    services.getCalls().setStateStatus((isChecked) ? Availability.AvailStatus.AVAILABLE : Availability.AvailStatus.UNAVAILABLE);

                    // Turning calls on pushes the updated list into the cached profile and saves
                    // the whole profile; turning them off saves only the services.
                    if (isChecked) {
                        if (LocalExpert.getExpertProfile() == null) return;
                        LocalExpert.getExpertProfile().setServices(services.getServicesList());
                        mReaderAvailabilityPresenter.updateExpertProfile(LocalExpert.getExpertProfile());

                    } else {
                        mReaderAvailabilityPresenter.updateServices(services.getServicesList());
                    }
                }
            });

            chatsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same rule as for calls: enabling saves the profile, and disabling saves the
                    // services.
                    services.getChats().setStateStatus((isChecked) ? Availability.AvailStatus.AVAILABLE : Availability.AvailStatus.UNAVAILABLE);

                    if (isChecked) {
                        if (LocalExpert.getExpertProfile() == null) return;
                        LocalExpert.getExpertProfile().setServices(services.getServicesList());
                        mReaderAvailabilityPresenter.updateExpertProfile(LocalExpert.getExpertProfile());

                    } else {
                        mReaderAvailabilityPresenter.updateServices(services.getServicesList());
                    }
                }
            });

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

    }

    /**
     * set state for one switch and its layout
     */
    private void setSwitcherState(Availability.AvailStatus stateStatus, Switch aSwitch, LinearLayout layout) {
        //on the tc platform the free and prs switches are not used
        if(DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_tc_base_url))){
            if(layout.getId() == R.id.reader_avail_free_lyt || layout.getId() == R.id.reader_avail_prs_lyt) return;
        }
        // On viv only the free row is skipped; these early returns leave both the switch and the
        // layout untouched.
        if(DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_viv_base_url))){
            if(layout.getId() == R.id.reader_avail_free_lyt) return;
        }

        // SCHEDULE counts as on, like AVAILABLE, while TURNOFF and FORBIDDEN hide the row and
        // leave the switch as it was. For example, calls at TURNOFF hides the call row, and its
        // switch keeps its last checked value.
        switch (stateStatus) {
            case AVAILABLE:
                layout.setVisibility(View.VISIBLE);
                aSwitch.setChecked(true);
                break;

            case UNAVAILABLE:
                layout.setVisibility(View.VISIBLE);
                aSwitch.setChecked(false);
                break;

            case SCHEDULE:
                layout.setVisibility(View.VISIBLE);
                aSwitch.setChecked(true);
                break;

            case TURNOFF:
                layout.setVisibility(View.GONE);
                break;

            case FORBIDDEN:
                layout.setVisibility(View.GONE);
                break;

            default:
                break;

        }

    }

    @Override
    public void onGetServicesSuccess(Services services) {
        ViewExtensions.hideViews(loadingIndicator);
        if (services == null) return;
        ExpertProfile expertProfile = LocalExpert.getExpertProfile();
        // The reply is dropped, and not cached, when there is no profile or the profile has no
        // pause record.
        if (expertProfile == null || expertProfile.getPause() == null) return;
        // The cache and the profile take the new services before the switches are redrawn from
        // them.
        LocalExpert.setExpertServices(services);
        expertProfile.setServices(services.getServicesList());
        setSwithcers(services);

        BusEvents event = BusEvents.UPDATE_EXPERT;
        // UPDATE_EXPERT is a shared static value, so its data is cleared so that it carries no
        // payload from an earlier send.
        event.setData(null);
        mEventBus.send(event);
    }

    /**
     * Nothing is redrawn after a successful save.
     */
    @Override
    public void onPutServicesSuccess(Services services) {
    }

    @Override
    public void onGetServicesFailed(Exception e) {
        ViewExtensions.hideViews(loadingIndicator);

        // A failed load still broadcasts UPDATE_EXPERT, just like a successful one.
        BusEvents event = BusEvents.UPDATE_EXPERT;
        event.setData(null);
        mEventBus.send(event);
    }

    @Override
    public void onPutServicesFailed(Exception e) {
        ViewExtensions.hideViews(loadingIndicator);
    }

    @Override
    public void onUpdateProgress() {
        // Shown here and hidden by the get-success and failure callbacks.
        ViewExtensions.showViews(loadingIndicator);
    }
}
