/*
 * Shows the reader's dashboard (greeting, photo, availability and pause state, active phone,
 * platform, note, and one icon section per service) and sends the reader's switch changes to the
 * server through the presenter. onViewCreated draws the cached profile from LocalExpert at once,
 * then starts two interval timers: one re-fetches dashboard data at LocalExpert's refresh rate and
 * the other pings the server every 15 seconds. Swipe-to-refresh, onAttach and bus events can also
 * trigger a fetch. The presenter answers through the IReaderOverviewView callbacks, and
 * onProfileLoadSuccess caches the new profile and redraws it. The availability and pause switches
 * edit the expertProfile field in place and then pass it to updateExpertProfile. The platform URL
 * from DebugMenu decides which service sections exist at all.
 */
package com.velmeren.shared.app.ui.overview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.expert.ExpertDetails;
import com.velmeren.shared.app.model.readerApp.Availability;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.Pause;
import com.velmeren.shared.app.model.readerApp.Services;
import com.velmeren.shared.app.networking.NetworkError;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.drawer.ReaderDrawer;
import com.velmeren.shared.app.utils.ReaderViewHelper;
import com.common.android.utils.extensions.ResourceExtensions;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.helpers.NavBarProvider;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReaderOverviewFragment extends BaseFragment implements IReaderOverviewView, NavBarProvider, SwipeRefreshLayout.OnRefreshListener {

    // inputs
    @BindView(R.id.reader_name)
    TextView readerName;
    @BindView(R.id.reader_image)
    ImageView readerImageView;
    @BindView(R.id.reader_active_number)
    TextView readerActiveNumber;
    @BindView(R.id.reader_active_platform)
    TextView activePlatform;
    @BindView(R.id.reader_active_text)
    TextView activeText;
    @BindView(R.id.reader_dash_free_text)
    TextView dashFree;
    @BindView(R.id.reader_dash_call_text)
    TextView dashCall;
    @BindView(R.id.reader_dash_chat_text)
    TextView dashChat;
    @BindView(R.id.reader_dash_0900_text)
    TextView dash0900;
    @BindView(R.id.reader_dash_free)
    ImageView readerImageFree;
    @BindView(R.id.reader_dash_call)
    ImageView readerImageCall;
    @BindView(R.id.reader_dash_chat)
    ImageView readerImageChat;
    @BindView(R.id.reader_dash_0900)
    ImageView readerImage0900;
    @BindView(R.id.reader_note)
    TextView readerNote;
    @BindView(R.id.reader_avail_status)
    TextView readerAvailStatus;
    @BindView(R.id.reader_avail_image)
    ImageView readerAvailImage;
    @BindView(R.id.reader_pause_text)
    TextView pauseText;
    @BindView(R.id.reader_pause_switcher)
    Switch readerPauseSwitcher;
    @BindView(R.id.reader_availability_switcher)
    Switch readerAvailSwitcher;
    @BindView(R.id.reader_platform_text)
    TextView platformText;
    @BindView(R.id.reader_rota_title)
    TextView rotaTitleText;
    @BindView(R.id.reader_rota_edit)
    TextView rotaEditText;

    //titles
    @BindView(R.id.reader_overview_title_1)
    TextView title1;
    @BindView(R.id.reader_overview_title_2)
    TextView title2;
    @BindView(R.id.reader_overview_title_3)
    TextView title3;


    @BindView(R.id.reader_dashboard_progress_indicator)
    protected ProgressBar loadingIndicator;

    @BindView(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.chats_layout)
    LinearLayout chatsLayout;
    @BindView(R.id.calls_layout)
    LinearLayout callsLayout;
    @BindView(R.id.prs_layout)
    LinearLayout prsLayout;
    @BindView(R.id.free_layout)
    LinearLayout freeLayout;
    @BindView(R.id.reader_rota_layout)
    LinearLayout rotaLayout;

    /**
     * setFonts gives every view in this list the medium font. rotaEditText is also in the list, so
     * its light font only holds because setFonts sets it after the loop.
     */
    @BindViews({
            R.id.reader_name,
            R.id.reader_avail_status,
            R.id.reader_note,
            R.id.reader_overview_title_1,
            R.id.reader_overview_title_2,
            R.id.reader_overview_title_3,
            R.id.reader_availability_text,
            R.id.reader_pause_text,
            R.id.reader_active_text,
            R.id.reader_dash_call_text,
            R.id.reader_dash_chat_text,
            R.id.reader_dash_0900_text,
            R.id.reader_dash_free_text,
            R.id.reader_platform_text,
            R.id.reader_rota_title,
            R.id.reader_rota_edit

    })
    List<TextView> textViews;

    /**
     * Never assigned in this class. subscribeBus reads it on each resume to listen for
     * UPDATE_EXPERT events.
     */
    RxBus mEventBus;

    @Override
    protected int getLayout() {
        return R.layout.fragment_overview;
    }

    /**
     * Sets only the fixed labels. The greeting, status text, phone and note are written later from
     * profile data in updateExpertInfo and the status methods.
     */
    @Override
    public void localize() {
        title1.setText(Localization.getString(R.string.dash_header_1));
        title2.setText(Localization.getString(R.string.dash_header_2));
        title3.setText(Localization.getString(R.string.dash_header_3));

        dashCall.setText(Localization.getString(R.string.dash_call));
        dashChat.setText(Localization.getString(R.string.dash_chat));
        dash0900.setText(Localization.getString(R.string.dash_prs));
        dashFree.setText(Localization.getString(R.string.dash_free));

        pauseText.setText(Localization.getString(R.string.dash_pause));
        platformText.setText(Localization.getString(R.string.reader_platform_title));

        activeText.setText(Localization.getString(R.string.dash_number));
        rotaTitleText.setText(Localization.getString(R.string.rota_hours_title));
        rotaEditText.setText(Localization.getString(R.string.rota_hours_change));
    }

    @Override
    public int getMenuActionId() {
        return R.id.action_reader_overview;
    }


    /**
     * Must run before anything that can lead to presenter callbacks, which is why onViewCreated
     * calls it ahead of the first draw and the timers.
     */
    private void setPresenter() {
        mReaderOverviewPresenter.setView(this);
    }

    /**
     * Not assigned in this class. onCreate's inject call runs before any use of it here except
     * onAttach, which guards against null.
     */
    ReaderOverviewPresenter mReaderOverviewPresenter;

    /**
     * Working copy of the profile that the switches edit and send. onProfileLoadSuccess and
     * UPDATE_EXPERT bus events replace it.
     */
    private ExpertProfile expertProfile;

    /**
     * Created by startRefreshByTimer in every onViewCreated and ended in onDestroyView, so each
     * view has its own pair of timers.
     */
    private Subscription timerSubscribe;
    private Subscription pingSubscribe;

    /**
     * The timers are stopped here so their ticks no longer reach the presenter or the views once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        mReaderOverviewPresenter.onDestroy();
        super.onDestroyView();
        if (timerSubscribe != null) {
            timerSubscribe.unsubscribe();
        }
        if (pingSubscribe != null) {
            pingSubscribe.unsubscribe();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(ApplicationComponent.class).inject(this);
    }

    //EventBus
    private Disposable mBusDisposable;

    /**
     * Any previous bus subscription is disposed first, so at most one is active even if onPause
     * was skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        autoUnsubBus();
        subscribeBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoUnsubBus();
    }

    @Override
    public void setFonts() {
        for (TextView textView : textViews) {
            textView.setTypeface(FontCache.RobotoMedium.getFont());
        }
        readerActiveNumber.setTypeface(FontCache.RobotoLight.getFont());
        activePlatform.setTypeface(FontCache.RobotoLight.getFont());
        rotaEditText.setTypeface(FontCache.RobotoLight.getFont());
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    /**
     * Reads the string from the Android resources directly, while getTitle goes through
     * Localization.
     */
    @Override
    public String getScreenName() {
        return getContext().getString(R.string.dash_title);
    }

    @Override
    public String getTitle() {
        return Localization.getString(R.string.dash_title);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //check debugmenu tc and viv rota link ...
        String platform = DebugMenu.getReaderPlatformUrl();
        List<String> platformList = Arrays.asList(DebugMenu.platformCodes());
        String[] names = DebugMenu.platformNames();
        String name = names[platformList.indexOf(platform)];

        activePlatform.setText(name);

        //show only the service sections the platform offers
        if (platform.contains(getString(R.string.readerapp_tc_base_url))) {
            freeLayout.setVisibility(View.GONE);
            prsLayout.setVisibility(View.GONE);
            rotaLayout.setVisibility(View.VISIBLE);
        }
        //viv has no free section
        if (platform.contains(getString(R.string.readerapp_viv_base_url))) {
            freeLayout.setVisibility(View.GONE);
        }


        setPresenter();
        // The host must be MainActivity for this cast. The drawer may be null, in which case the
        // tab bar is left as it is.
        final ReaderDrawer readerDrawer = ((MainActivity) getActivity()).getReaderDrawer();
        if (readerDrawer != null) {
            readerDrawer.showTabbar(true);
        }
        // The cached profile is drawn right away, so the screen has content before the first
        // network answer.
        expertProfile = LocalExpert.getExpertProfile();
        updateExpertInfo();
        //timer refresh
        startRefreshByTimer();

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * Android calls onAttach before onCreate, so on a first attach the presenter can still be
     * null. The fetch is then skipped and the first data come from the timer, a swipe refresh or a
     * bus event.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (mReaderOverviewPresenter == null) return;
        mReaderOverviewPresenter.getDashboardsData();
    }

    /**
     * The spinner started by the swipe is stopped in onProfileLoadSuccess or onProfileLoadFailed,
     * whichever the presenter calls.
     */
    @Override
    public void onRefresh() {
        mReaderOverviewPresenter.getDashboardsData();
    }

    /**
     * These link handlers navigate through MainActivity's fragmentHelper. requireActivity throws
     * if the fragment is no longer attached.
     */
    @OnClick(R.id.reader_services_link)
    public void servicesSelected() {
        ((MainActivity) requireActivity()).fragmentHelper.showReaderServices();
    }

    @OnClick(R.id.reader_note_link)
    public void noteSelected() {
        ((MainActivity) requireActivity()).fragmentHelper.showReaderNote();
    }

    @OnClick(R.id.reader_phones_link)
    public void phoneSelected() {
        ((MainActivity) requireActivity()).fragmentHelper.showReaderPhones();
    }

    @OnClick(R.id.reader_rota_link)
    public void rotaSelected() {
        ((MainActivity) requireActivity()).fragmentHelper.showReaderRotaHours();
    }

    /**
     * Observable.interval emits its first tick after one full period, not at once. With a refresh
     * rate of 30, fetches happen at 30, 60 and 90 seconds, and so on. Ticks are observed on the
     * main thread because the results update views. Any error ends the stream, and errorHandler
     * only logs it.
     */
    private void startRefreshByTimer() {
        timerSubscribe = Observable.interval(LocalExpert.getRefreshRate(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(final Long aLong) {
                        mReaderOverviewPresenter.getDashboardsData();
                    }
                }, e -> errorHandler(e));

        //ping every 15sec to server
        int pingTime = 15;
        // Unlike the refresh timer, ping ticks are observed on a new thread, so pingServer runs
        // off the main thread.
        pingSubscribe = Observable.interval(pingTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(final Long aLong) {
                        mReaderOverviewPresenter.pingServer();
                    }
                }, e -> errorHandler(e));
    }

    /**
     * Both spinners stop even when the profile is null. A null profile leaves the cache and the
     * screen as they were. Otherwise the profile is cached in LocalExpert before the redraw, so
     * the pause listener's fallback and handlerBus see the fresh copy.
     */
    @Override
    public void onProfileLoadSuccess(final ExpertProfile expertProfile) {
        ViewExtensions.hideViewsCompletely(loadingIndicator);

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (expertProfile == null) {
            return;
        }
        LocalExpert.setExpertProfile(expertProfile);
        this.expertProfile = expertProfile;
        updateExpertInfo();
    }

    /**
     * Only stops the spinners. The screen keeps the last profile it drew.
     */
    @Override
    public void onProfileLoadFailed(final Exception error) {

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        ViewExtensions.hideViewsCompletely(loadingIndicator);
    }

    /**
     * The indicator shown here is hidden again by the load callbacks below.
     */
    @Override
    public void onUpdateProgress() {
        ViewExtensions.showViews(loadingIndicator);
    }

    @Override
    public void onExpertLoaded(ExpertDetails expert) {
        ViewExtensions.hideViewsCompletely(loadingIndicator);
    }

    @Override
    public void onExpertFailedToLoad(NetworkError networkError) {
        ViewExtensions.hideViewsCompletely(loadingIndicator);
    }


    private void updateExpertImage(String imagePath, float angle) {
        ImageExtensions.loadCircularImage(readerImageView, imagePath, angle);
    }

    /**
     * Fields that are null in the profile keep their previous text or image. Status draws first:
     * FREE and BUSY both call setAvailability(true), and BUSY then overrides the header with red
     * and the busy text. PAUSE draws paused icons, and OFFLINE draws unavailable ones.
     */
    private void updateExpertInfo() {
        if (expertProfile == null) {
            return;
        }

        if (expertProfile.getPhotoPath() != null) {
            updateExpertImage(expertProfile.getPhotoPath(), (float) 0.0);
        }
        if (expertProfile.getFirstName() != null) {
            String name = Localization.getString(R.string.login_welcome) + ", " + expertProfile.getFirstName();
            readerName.setText(name);
        }
        if (expertProfile.getStatus() != null) {
            switch (expertProfile.getStatus()) {
                case FREE:
                    setAvailability(Boolean.TRUE);
                    break;
                case BUSY:
                    setAvailability(Boolean.TRUE);
                    readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_red));
                    readerAvailStatus.setText(getString(R.string.expert_status_busy));
                    break;
                case PAUSE:
                    setPaused(Boolean.TRUE);
                    break;
                case OFFLINE:
                    setAvailability(Boolean.FALSE);
                    break;
            }
        }
        // Runs after the status switch, so the pause flag decides the final icons and header. The
        // listener is detached first, so setting the switch from the profile does not run
        // updatePauseState; it is installed again below.
        if (expertProfile.getIsPause() != null) {
            readerPauseSwitcher.setOnCheckedChangeListener(null);
            readerPauseSwitcher.setChecked(expertProfile.getIsPause());
            setPaused(expertProfile.getIsPause());
        }
        if (expertProfile.getAcivePhone() != null) {
            readerActiveNumber.setText(expertProfile.getAcivePhone());
        }
        if (expertProfile.getAcivePhone() != null) {
            readerActiveNumber.setText(expertProfile.getAcivePhone());
        }
        if (expertProfile.getNote() != null) {
            readerNote.setText(expertProfile.getNote());
        }

        // The checked-change listener only redraws icons. Sending the change is left to
        // availSelected, which handles the same tap.
        readerAvailSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                setAvailability(isChecked);
            }
        });

        // The listeners are installed again on every redraw, replacing the previous ones. The
        // checks below read the pause count after updatePauseState has already changed it. With 2
        // attempts, turning the switch on stores 1, and then 1 > 0 draws the paused icons.
        readerPauseSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (expertProfile == null) {
                    expertProfile = LocalExpert.getExpertProfile();
                }
                if (expertProfile == null) {
                    return;
                }
                updatePauseState(isChecked);
                if (expertProfile.getPause().getAvailableAttempts() > 0) {
                    setPaused(isChecked);
                } else if (expertProfile.getPause().getAvailableAttempts() < 1 && !isChecked) {
                    setPaused(isChecked);
                } else if (expertProfile.getPause().getAvailableAttempts() < 1 && isChecked) {
                    // The switch goes back off; Android doesn't call the listener while it is
                    // broadcasting, so it is run again with false. That clears the pause flag,
                    // leaves the count as it is, and redraws the unpaused icons.
                    buttonView.setChecked(false);
                    onCheckedChanged(buttonView, false);
                }
            }
        });
    }

    /**
     * Nothing is drawn while LocalExpert has no services. Each service must be non-null, because
     * its state is read directly. forceStatusIcon draws the same icon for AVAILABLE, UNAVAILABLE
     * and SCHEDULE, so every visible section follows this switch rather than its own state.
     */
    private void setAvailability(Boolean isAvailable) {
        if (LocalExpert.getExpertServices() == null) return;
        Services services = LocalExpert.getExpertServices();
        readerPauseSwitcher.setActivated(isAvailable);

        if (isAvailable) {
            //chats, calls, prs,  free,
            readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_green));
            readerAvailStatus.setText(getString(R.string.expert_status_available));
            forceStatusIcon(services.getCalls().getStateStatus(), (ReaderViewHelper.phoneIconActive()), readerImageCall, callsLayout);
            forceStatusIcon(services.getChats().getStateStatus(), R.drawable.ic_service_chat_active, readerImageChat, chatsLayout);
            forceStatusIcon(services.getPrs().getStateStatus(), R.drawable.ic_service_0900_active, readerImage0900, prsLayout);
            forceStatusIcon(services.getFree().getStateStatus(), R.drawable.ic_service_free_active, readerImageFree, freeLayout);

        } else {
            //chats, calls, prs,  free,
            readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_red));
            readerAvailStatus.setText(getString(R.string.expert_status_not_available));
            forceStatusIcon(services.getCalls().getStateStatus(), (ReaderViewHelper.phoneIconInactive()), readerImageCall, callsLayout);
            forceStatusIcon(services.getChats().getStateStatus(), R.drawable.ic_service_chat_inactive, readerImageChat, chatsLayout);
            forceStatusIcon(services.getPrs().getStateStatus(), R.drawable.ic_service_0900_inactive, readerImage0900, prsLayout);
            forceStatusIcon(services.getFree().getStateStatus(), R.drawable.ic_service_free_inactive, readerImageFree, freeLayout);

        }
        //pause switch is only usable while available
        readerPauseSwitcher.setActivated(!isAvailable);
        readerPauseSwitcher.setClickable(isAvailable);
    }

    /**
     * Sends the whole cached profile, with the availability switch's state put into its services
     * by updateAvailState.
     */
    @OnClick(R.id.reader_availability_switcher)
    public void availSelected() {
        // A switch toggles before its click listeners run, so isChecked already holds the state
        // the tap produced.
        updateAvailState(readerAvailSwitcher.isChecked());
        mReaderOverviewPresenter.updateExpertProfile(expertProfile);
    }

    /**
     * Going online or offline switches the paid services (call, chat, prs) on or off in the profile,
     * as the services screen does; a service that is switched off or forbidden stays as it is.
     */
    private void updateAvailState(Boolean isChecked) {
        // Services come from LocalExpert and are changed in place before their list is written
        // into the profile. A null service yields a null state, so the if skips it.
        Services services = LocalExpert.getExpertServices();
        if (expertProfile == null || services == null) return;
        for (Availability service : new Availability[]{services.getCalls(), services.getChats(), services.getPrs()}) {
            Availability.AvailStatus state = service == null ? null : service.getStateStatus();
            if (state == Availability.AvailStatus.AVAILABLE || state == Availability.AvailStatus.UNAVAILABLE || state == Availability.AvailStatus.SCHEDULE)
                service.setStateStatus(isChecked ? Availability.AvailStatus.AVAILABLE : Availability.AvailStatus.UNAVAILABLE);
        }
        expertProfile.setServices(services.getServicesList());
    }


    /**
     * Returns without changes for a null state. It also skips sections the platform lacks: TC has
     * no free or prs section, and VIV has no free section. TURNOFF and FORBIDDEN blank the icon
     * and hide the section, and any other state changes nothing.
     */
    private void forceStatusIcon(Availability.AvailStatus stateStatus, int id, final ImageView sectionImage, final LinearLayout sectionLayout) {
        if (stateStatus == null) {
            return;
        }

        //tc has no free and prs sections
        if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_tc_base_url)) && (sectionLayout.getId() == R.id.free_layout || sectionLayout.getId() == R.id.prs_layout)) {
            return;
        }

        //viv has no free section
        if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_viv_base_url)) && sectionLayout.getId() == R.id.free_layout) {
            return;
        }
        switch (stateStatus) {
            case AVAILABLE:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(id));
                sectionLayout.setVisibility(View.VISIBLE);
                break;
            case UNAVAILABLE:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(id));
                sectionLayout.setVisibility(View.VISIBLE);

                break;
            case SCHEDULE:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(id));
                sectionLayout.setVisibility(View.VISIBLE);
                break;
            case TURNOFF:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.empty));
                sectionLayout.setVisibility(View.GONE);
                break;
            case FORBIDDEN:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.empty));
                sectionLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Draws only when all four services are present, so one missing service leaves every icon as
     * it was. While paused, the header is orange with the busy text. Otherwise setStatusHeader
     * restores the header from the profile status.
     */
    private void setPaused(Boolean isPause) {
        if (LocalExpert.getExpertServices() == null) return;
        Services services = LocalExpert.getExpertServices();
        if (services == null) {
            return;
        }
        if (services.getCalls() == null || services.getChats() == null || services.getPrs() == null || services.getFree() == null) {
            return;
        }
        if (isPause) {
            //chats, calls, prs,  free,
            readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_orange));
            readerAvailStatus.setText(Localization.getString(R.string.expert_status_busy));
            setStatusIcon(services.getCalls().getStateStatus(), (ReaderViewHelper.phoneIconPaused()), (ReaderViewHelper.phoneIconInactive()), readerImageCall, callsLayout);
            setStatusIcon(services.getChats().getStateStatus(), R.drawable.ic_service_chat_paused, R.drawable.ic_service_chat_inactive, readerImageChat, chatsLayout);
            setStatusIcon(services.getPrs().getStateStatus(), R.drawable.ic_service_0900_paused, R.drawable.ic_service_0900_inactive, readerImage0900, prsLayout);
            setStatusIcon(services.getFree().getStateStatus(), R.drawable.ic_service_free_paused, R.drawable.ic_service_free_inactive, readerImageFree, freeLayout);
        } else {
            //chats, calls, prs,  free,
            setStatusHeader();
            setStatusIcon(services.getCalls().getStateStatus(), (ReaderViewHelper.phoneIconActive()), (ReaderViewHelper.phoneIconInactive()), readerImageCall, callsLayout);
            setStatusIcon(services.getChats().getStateStatus(), R.drawable.ic_service_chat_active, R.drawable.ic_service_chat_inactive, readerImageChat, chatsLayout);
            setStatusIcon(services.getPrs().getStateStatus(), R.drawable.ic_service_0900_active, R.drawable.ic_service_0900_inactive, readerImage0900, prsLayout);
            setStatusIcon(services.getFree().getStateStatus(), R.drawable.ic_service_free_active, R.drawable.ic_service_free_inactive, readerImageFree, freeLayout);
        }
    }

    /**
     * For BUSY this shows the reading text, while updateExpertInfo's switch shows the busy text.
     * When the profile has a pause flag, setPaused(false) runs later and this header is the one
     * that stays.
     */
    private void setStatusHeader() {
        if (expertProfile == null) {
            return;
        }
        if (expertProfile.getStatus() != null) {
            switch (expertProfile.getStatus()) {
                case BUSY:
                    readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_red));
                    readerAvailStatus.setText(Localization.getString(R.string.expert_status_reading));
                    break;
                case PAUSE:
                    readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_orange));
                    readerAvailStatus.setText(Localization.getString(R.string.expert_status_paused));
                    break;
                case FREE:
                    readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_green));
                    readerAvailStatus.setText(Localization.getString(R.string.expert_status_available));
                    break;
                case OFFLINE:
                    readerAvailImage.setImageDrawable(ResourceExtensions.drawable(R.drawable.circle_red));
                    readerAvailStatus.setText(Localization.getString(R.string.expert_status_not_available));
                    break;
            }
        }
    }


    /**
     * Unlike forceStatusIcon, each section shows its own state here. AVAILABLE and SCHEDULE use
     * the active or paused icon, UNAVAILABLE uses the inactive icon, and TURNOFF hides the
     * section. FORBIDDEN and any other state leave the section as it was.
     */
    private void setStatusIcon(Availability.AvailStatus stateStatus, int idActive, int idInactive, final ImageView sectionImage, final LinearLayout sectionLayout) {
        if (stateStatus == null) {
            return;
        }
        //tc has no free and prs sections
        if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_tc_base_url)) && (sectionLayout.getId() == R.id.free_layout || sectionLayout.getId() == R.id.prs_layout)) {
            return;
        }

        //viv has no free section
        if (DebugMenu.getReaderPlatformUrl().equalsIgnoreCase(getString(R.string.readerapp_viv_base_url)) && sectionLayout.getId() == R.id.free_layout) {
            return;
        }

        switch (stateStatus) {
            case AVAILABLE:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(idActive));
                sectionLayout.setVisibility(View.VISIBLE);
                break;
            case UNAVAILABLE:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(idInactive));
                sectionLayout.setVisibility(View.VISIBLE);
                break;
            case SCHEDULE:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(idActive));
                sectionLayout.setVisibility(View.VISIBLE);
                break;
            case TURNOFF:
                sectionImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.empty));
                sectionLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Turning pause on uses up one attempt, and the count never goes below zero. With 3 left it
     * stores 2, and with 0 it computes -1 and stores 0. Turning pause off keeps the count. Both
     * the profile and its Pause must be non-null.
     */
    private void updatePauseState(Boolean isPause) {
        Pause pause = expertProfile.getPause();
        Integer numberOfPause = pause.getAvailableAttempts();
        numberOfPause = (isPause) ? (numberOfPause - 1) : numberOfPause;
        pause.setAvailableAttempts((numberOfPause < 0) ? 0 : numberOfPause);
        pause.setIsPause(isPause);
        expertProfile.setPause(pause);
    }

    /**
     * Runs after the checked-change listener on the same tap, so the count has already been
     * updated. A count of 0 or 1 picks a fixed message. Otherwise the count minus one replaces X,
     * so a count of 3 shows 2. The dialog appears only when the switch ends up on, but the profile
     * is sent either way.
     */
    @OnClick(R.id.reader_pause_switcher)
    public void pauseSelected() {

        if (expertProfile == null) {
            return;
        }
        String message = "";
        if (expertProfile.getPause().getAvailableAttempts() == 0) {
            message = Localization.getString(R.string.pause_counter_0);
        } else if (expertProfile.getPause().getAvailableAttempts() == 1) {
            message = Localization.getString(R.string.pause_counter_1);
        } else {
            message = String.valueOf(expertProfile.getPause().getAvailableAttempts() - 1);
            message = Localization.getString(R.string.pause_counter_x).replace("X", message);
        }
        if (readerPauseSwitcher.isChecked()) {
            try {
                DialogFactory.createFailureDialog(message, "").show();
            } catch (Exception e) {
                // A dialog that fails to show is handed to toCrashlyticsAndLogout and does not
                // stop the profile update below.
                Extensions.toCrashlyticsAndLogout(e);
            }
        }
        mReaderOverviewPresenter.updateExpertProfile(expertProfile);
    }

    /**
     * Once this runs, the timer's stream has ended. Nothing restarts it until the view is created
     * again.
     */
    private void errorHandler(final Throwable e) {
        //there is an error by timer
        Logger.d("TAG", "onErrorGeneral " + e.getMessage());
    }

    /**
     * The bus uses RxJava 2, while the timers use RxJava 1. Events are handled on the main thread
     * because handlerBus redraws views, and an error ends this subscription until the next resume.
     */
    private void subscribeBus() {
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> handlerBus(o),
                        e -> Logger.e("ReaderOverviewFragment", "ERROR: "  + e.getMessage()));
    }

    private void autoUnsubBus() {
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }

    /**
     * Events are ignored while LocalExpert has no cached profile, and only UPDATE_EXPERT is
     * handled. Its payload replaces the working profile without being written to LocalExpert. A
     * null payload starts a fresh fetch instead of a redraw.
     */
    private void handlerBus(final Object event) {

        if (LocalExpert.getExpertProfile() == null) {
            return;
        }
        //if event is UPDATE_EXPERT
        if (event instanceof BusEvents && event == BusEvents.UPDATE_EXPERT) {
            expertProfile = (ExpertProfile) ((BusEvents) event).getData();
            if (expertProfile == null) {
                mReaderOverviewPresenter.getDashboardsData();
            } else {
                updateExpertInfo();
            }
        }
    }
}
