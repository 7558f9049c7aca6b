package com.velmeren.shared.app.ui.drawer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.GeneralBaseFragment;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.ui.chat.ChatFragment;
import com.velmeren.shared.app.ui.chat.RightToolbarHelperInterfaces;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;
import com.velmeren.shared.app.ui.expertListFilter.ExpertListFilterFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.favorites.FavoritesFragment;
import com.velmeren.shared.app.ui.forgotPassword.ForgotPasswordFragment;
import com.velmeren.shared.app.ui.magazine.VelmerenMessage;
import com.velmeren.shared.app.ui.magazine.MagazineCenterFragment;
import com.velmeren.shared.app.ui.magazine.UpdateNotificationBadge;
import com.velmeren.shared.app.ui.menu.MenuStateInformation;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods.PaymentMethodsFragment;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileFragment;
import com.velmeren.shared.app.ui.prePayment.PrePaymentFragment;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.appboy.Appboy;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.interfaces.TitleProvider;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.helpers.FirebaseRemoteConfigUtil;
import common.android.utils.helpers.NavBarProvider;
import common.android.utils.helpers.QmailHelperInterfaces;
import common.android.utils.helpers.RightTitleHelper;
import common.android.utils.helpers.SearchBarHelperExpertList;
import common.android.utils.helpers.SearchBarHelperQmail;
import common.android.utils.helpers.SettingsButtonHelper;
import common.android.utils.helpers.ShareButtonHelper;
import common.android.utils.interfaces.ScreenNameProvider;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.FontCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * This drives the toolbar and bottom bar from the current fragment's helper interfaces and keeps
 * the notification badge in step with the feed. closeDrawers, updateMenu, setUserName,
 * setDrawableToEditButton and lockMenu are empty.
 */
public class DummyDrawer implements IDrawer, UpdateNotificationBadge {
    private final Toolbar toolbar;
    private BottomBarTab notifBar;
    private IEventSubscriber<FeedUpdatedEvent> mFeedUpdatedSubscriber;
    public int appBoyUnreaded = 0;
    /**
     * Exceptions are caught here so that a failed count never propagates into the main looper.
     */
    private final Runnable mRefreshThread = () -> {
        try {
            countAppBoy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    private Handler mHandler;
    private View mNavigationView;
    private androidx.appcompat.widget.Toolbar navigationToolbar;

    private BottomBar mBottomBar;

    @Inject
    RxBus mEventBus;
    @Inject
    IContextProvider contextProvider;

    /**
     * The bottom bar gets its bold typeface and loses its animation before the titles are
     * uppercased.
     */
    public DummyDrawer(androidx.appcompat.widget.Toolbar toolbar, View menuView, BottomBar mBottomBar) {
        this.toolbar = new Toolbar(toolbar);
        this.navigationToolbar = toolbar;
        mNavigationView = menuView;
        // The handler is bound to the main looper, so the delayed feed refresh runs on the UI
        // thread whichever thread builds this object.
        mHandler = new Handler(Looper.getMainLooper());
        this.mBottomBar = mBottomBar;
        this.mBottomBar.setTabTitleTypeface(FontType.BOLD_AUTO_SPECIAL.getFont());
        this.mBottomBar.setAnimation(null);

        tabBarToUpperCase(this.mBottomBar);
        // Injection fills mEventBus, which every toolbar listener set up in init sends through
        // when clicked.
        VelmerenApplication.getApplicationComponent().inject(this);
        init();
    }


    private void init() {
        setUserName(LocalUser.getUserProfile());
        // The first feed count runs 1 second after construction. countAppBoy then reposts itself
        // every 30 seconds until onDestroy removes the pending run.
        mHandler.postDelayed(mRefreshThread, 1000);

        toolbar.getHomeIconLayout().setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            Activity activity = ContextHelper.getActivity();
            if (activity != null) {
                final GeneralBaseActivity baseActivity = (GeneralBaseActivity) activity;
                Fragment fragment = baseActivity.currentFragment();
                if (fragment instanceof QmailCreateFragment) {
                    // The discard dialog appears only for a new mail with content. Any other mail
                    // goes straight back.
                    boolean areFieldsEmpty = ((QmailCreateFragment) fragment).areFieldsEmpty(true, true, true, true);
                    boolean isNew = ((QmailCreateFragment) fragment).isNewMail();
                    if (!areFieldsEmpty && isNew) {
                        DialogFactory.createAlertDialog(Localization.getString(R.string.qmail_discard_message_question), Localization.getString(R.string.qmail_discard_header), () -> activity.onBackPressed()).setOkText(Localization.getString(R.string.qmail_dialog_yes)).setCancelText(Localization.getString(R.string.qmail_dialog_no)).show();
                    } else {
                        activity.onBackPressed();
                    }
                } else {
                    activity.onBackPressed();
                }
            }
        });

        toolbar.getQmailLeftIconLayout().setOnClickListener(view -> onEditIconClicked());

        toolbar.qmailRightIconShare.setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_SHARE);
        });

        toolbar.qmailRightIconAttach.setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_ATTACH);
        });

        toolbar.qmailRightIconSend.setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_SEND);
        });

        toolbar.qmailRightIconDelete.setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_DELETE);
        });

        toolbar.qmailRightIconCreate.setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_CREATE);
        });

        toolbar.qmailRightIconReply.setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_REPLY);
        });

        toolbar.qmailRightIconClose.setOnClickListener(view -> onCloseEditModeIconClicked());

        toolbar.settingsImageView.setOnClickListener(view -> mEventBus.send(BusEvents.SETTINGS_TOOLBAR));


        toolbar.rightIconTextView.setOnClickListener(view -> {
            if (ContextHelper.getActivity() == null) return;

            GeneralBaseActivity baseActivity = (GeneralBaseActivity) ContextHelper.getActivity();

            Fragment fragment = baseActivity.currentFragment();
            if (fragment instanceof ExpertCallbackFragment) {
                mEventBus.send(BusEvents.CALLBACK_DELETE);
            } else if (fragment instanceof ChatFragment) {
                DeviceExtensions.hideKeyboard();
                mEventBus.send(BusEvents.CHAT_FINISH);
            } else if (fragment instanceof PrePaymentFragment) {
                mEventBus.send(BusEvents.SELECT_PACKAGE_DONE);
            } else if (fragment instanceof UserProfileFragment) {
                mEventBus.send(BusEvents.LOGOUT);
            } else if (fragment instanceof PaymentMethodsFragment) {
                PaymentMethodsFragment paymentMethodsFragment = (PaymentMethodsFragment) fragment;
                paymentMethodsFragment.editMode();
                // editMode() toggles the state first, so the label shows cancel while editing and
                // edit otherwise.
                toolbar.rightIconTextView.setText(paymentMethodsFragment.getEditModeEnabled() ?
                        Localization.getString(R.string.expert_list_filter_button_title_cancel) : Localization.getString(R.string.user_profile_paymentmethods_button_edit));

            }
        });

        toolbar.getTitle().setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.TITLE_CLICKED);
        });

        toolbar.getFilterIcon().setOnClickListener(view -> {
            DeviceExtensions.hideKeyboard();
            mEventBus.send(BusEvents.FILTER_CLICKED);
        });

        // Opening the notification list marks every stored message as viewed and resets the unread
        // count to 0. After that, showNotificationAllIcon keeps the icon hidden until a feed
        // update brings a positive count. If no messages are stored, an empty list is saved.
        toolbar.getNotificationAllLayout().setOnClickListener(view -> {
            if (ContextHelper.getActivity() instanceof MainActivity) {
                mEventBus.send(BusEvents.SHARE);
                if (notifBar != null) {
                    notifBar.removeBadge();
                }
                final MagazineCenterFragment fragment = ((MainActivity) ContextHelper.getActivity()).getmNotificationCenterFragment();
                if (fragment != null) {
                    toolbar.showNotificationAllIcon(false);

                    ArrayList<VelmerenMessage> velmerenMessages = new ArrayList<>();

                    if (LocalUser.getVelmerenMessages() != null) {

                        for (VelmerenMessage velmerenMessage : LocalUser.getVelmerenMessages()) {
                            velmerenMessage.setMessageViewed(true);
                            velmerenMessages.add(velmerenMessage);
                        }
                    }

                    appBoyUnreaded = 0;
                    LocalUser.setVelmerenMessages(velmerenMessages);

                    fragment.showNotifications();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removing the pending runnable stops the periodic feed refresh. Subscribers that are
        // already registered are not removed here.
        mHandler.removeCallbacks(mRefreshThread);
    }

    /**
     * The label, the icons and then the close event follow the reverse of onEditIconClicked.
     */
    public void onCloseEditModeIconClicked() {
        DeviceExtensions.hideKeyboard();
        toolbar.leftIconTextView.setText(R.string.qmail_title_edit);
        showRightIconsInEditMode(false);
        mEventBus.send(BusEvents.QMAIL_TOOLBAR_RIGHT_CLOSE);
    }

    /**
     * Icons and label change before the event is sent, so listeners see the toolbar already in
     * edit mode.
     */
    public void onEditIconClicked() {
        DeviceExtensions.hideKeyboard();
        showRightIconsInEditMode(true);
        toolbar.leftIconTextView.setText(R.string.qmail_title_select_all);
        mEventBus.send(BusEvents.QMAIL_TOOLBAR_EDIT); // Event for Qmail List Edit Mode
    }

    /**
     * setSearchViewToVariable must run first, because it assigns toolbar.searchView before its
     * visibility is set. Edit mode hides search and create and shows delete and close. Leaving
     * edit mode reverses this.
     */
    private void showRightIconsInEditMode(boolean editingMode) {
        toolbar.setSearchViewToVariable();
        toolbar.searchView.setVisibility(editingMode ? View.GONE : View.VISIBLE);
        toolbar.qmailRightIconCreate.setVisibility(editingMode ? View.GONE : View.VISIBLE);
        toolbar.qmailRightIconDelete.setVisibility(editingMode ? View.VISIBLE : View.GONE);
        toolbar.qmailRightIconClose.setVisibility(editingMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void localize() {
        toolbar.localize();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void setFonts() {
        toolbar.setFonts();
    }

    private void showHomeIcon(Fragment currentFragment) {
        if(currentFragment == null) return;

        // The class name compared here is that of the child fragment returned by
        // currentFragment(). It stays "" when there is no child. getCanonicalName returns null for
        // local and anonymous classes, hence the null check below. The PrePaymentFragment test
        // applies to the outer fragment, but it is only reached when currentName is not null.
        Fragment fragment = ((GeneralBaseFragment) currentFragment).currentFragment();

        String currentName = "";
        if (fragment != null) {
            currentName = fragment.getClass().getCanonicalName();
        }

        boolean needHomeIcon;

        if((currentName != null) &&
                (currentName.equals(ExpertListFragment.class.getCanonicalName())
                        || currentName.equals(QmailListFragment.class.getCanonicalName())
                        || currentFragment instanceof PrePaymentFragment
                )
        ) {
            needHomeIcon = false;
        } else {
            if (ContextHelper.getActivity() != null) {
                GeneralBaseActivity baseActivity = (GeneralBaseActivity) ContextHelper.getActivity();
                needHomeIcon = !baseActivity.isRootInStack();
            } else {
                needHomeIcon = false;
            }
        }

        // Close-button fragments always show the home icon with ic_close. FavoritesFragment always
        // shows it, and other fragments show it only when the activity is not at the root of its
        // stack.
        if(currentFragment instanceof QmailHelperInterfaces.SelectCloseButtonHelper){
            toolbar.showHomeIcon(true);
            toolbar.setHomeAsUpIndicator(R.drawable.ic_close);
        }else {
            if (currentFragment instanceof FavoritesFragment) {
                toolbar.showHomeIcon(true);
            } else {
                toolbar.showHomeIcon(needHomeIcon);
            }
            toolbar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    public void setActionBarTitle(String title) {
        getToolbar().getTitle().setText(title);
    }

    @Override
    public void updateMenu() {

    }

    @Override
    public void updateActionBar() {
        FragmentActivity fragmentActivity = ContextHelper.getFragmentActivity();
        if (fragmentActivity != null) {
            // The fragment shown in R.id.fragment_container decides the toolbar state. Without an
            // activity, nothing changes.
            Fragment currentFragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            updateActionBar(currentFragment);
        }
    }

    @Override
    public void updateActionBar(Fragment currentFragment) {
        // The home icon is only updated while a FragmentActivity exists. The remaining setters run
        // regardless.
        if (ContextHelper.getFragmentActivity() != null) {
            showHomeIcon(currentFragment);
        }

        // Every toolbar element is recomputed from the fragment on each call, in this order. The
        // ForgotPasswordFragment check comes last so its toolbar hide follows all other updates.
        setTitle(currentFragment);
        setScreenName(currentFragment);
        setMenuState(currentFragment);
        setSearchBar(currentFragment);
        setNavigationBar(currentFragment);
        setRightTitle(currentFragment);
        setShareButton(currentFragment);
        setSettingsButton(currentFragment);
        setQmailEditButton(currentFragment);

        setQmailRightButtons(currentFragment);
        setRightButtons(currentFragment);
        if (currentFragment instanceof ForgotPasswordFragment) {
            showToolBar(false);
        }
    }

    private boolean needToShowBackBtn() {
        return ContextHelper.getAppCompatActivity().getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * setNotifBar refreshes the cached notification tab whenever an edit-button fragment appears.
     */
    private void setQmailEditButton(Fragment currentFragment) {
        if ((currentFragment instanceof QmailHelperInterfaces.EditButtonHelper)) {
            setNotifBar();
            toolbar.setQmailLeftIconAsText(R.string.qmail_title_edit);
        } else {
            toolbar.showQmailLeftIcon(false);
        }
    }

    private void setQmailRightButtons(Fragment currentFragment) {
        boolean qmailRightButtons = false;
        if (currentFragment instanceof QmailHelperInterfaces.SelectDeleteButtonHelper) {
            qmailRightButtons = true;
            toolbar.showDeleteIcon(true);
        } else {
            toolbar.showDeleteIcon(false);
        }

        if (currentFragment instanceof QmailHelperInterfaces.SelectCreateButtonHelper) {
            qmailRightButtons = true;
            toolbar.showCreateIcon(true);
        } else {
            toolbar.showCreateIcon(false);
        }

        if (currentFragment instanceof QmailHelperInterfaces.SelectReplyButtonHelper) {
            qmailRightButtons = true;
            toolbar.showReplyIcon(true);
        } else {
            toolbar.showReplyIcon(false);
        }

        if (currentFragment instanceof QmailHelperInterfaces.SelectSendButtonHelper) {
            qmailRightButtons = true;
            toolbar.showSendIcon(true);
        } else {
            toolbar.showSendIcon(false);
        }

        /** HIDE ATTACH BUTTON */
        toolbar.showAttachIcon(false);

        if (currentFragment instanceof QmailHelperInterfaces.ShareButtonHelper) {
            qmailRightButtons = true;
            toolbar.showShareIcon(true);
        } else {
            toolbar.showShareIcon(false);
        }

        // The edit button also needs the shared background view, so an EditButtonHelper fragment
        // counts as having a right button.
        qmailRightButtons = currentFragment instanceof QmailHelperInterfaces.EditButtonHelper || qmailRightButtons; // has at least one button so need to show background view
        toolbar.showQmailRightIcons(qmailRightButtons);
    }

    private void setRightButtons(Fragment currentFragment) {
        boolean isRightButtonsDrawerVisible = false;
        // For RightTextBtn fragments, the right-icons container is shown. The exception is
        // ExpertCallbackFragment, which shows it only while the callback is in edit mode. All
        // other fragments hide both the container and the text button.
        if (currentFragment instanceof RightToolbarHelperInterfaces.RightTextBtn) {
            if (currentFragment instanceof ChatFragment) {
                toolbar.showRightTextIcon(true);
            }
            if (currentFragment instanceof UserProfileFragment) {
                toolbar.showRightTextIcon(true);
            }
            if (currentFragment instanceof PrePaymentFragment) {
                toolbar.showRightTextIcon(true);
            }
            if (currentFragment instanceof ExpertCallbackFragment) {
                isRightButtonsDrawerVisible = ((ExpertCallbackFragment) currentFragment).isCallbackInEditMode();
                toolbar.showRightTextIcon(isRightButtonsDrawerVisible);
            } else {
                isRightButtonsDrawerVisible = true;
            }
            if (currentFragment instanceof PaymentMethodsFragment) {
                toolbar.showRightTextIcon(true);
            }
        } else {
            toolbar.showRightTextIcon(false);
        }

        toolbar.showRightIcons(isRightButtonsDrawerVisible);
    }

    private void setRightTitle(Fragment currentFragment) {
        if (currentFragment instanceof RightTitleHelper) {
            // The class must match exactly, so subclasses of ExpertListFilterFragment get no
            // handling here. The apply button is shown only while the screen count is below 2.
            // Exceptions from applying the filter are passed to toCrashlyticsAndLogout.
            if (currentFragment.getClass() == ExpertListFilterFragment.class) {

                final ExpertListFilterFragment expertListFilterFragment = (ExpertListFilterFragment) currentFragment;
                if (expertListFilterFragment.getScreenCount() < 2) {
                    toolbar.setTitleRightVisible(true);
                    toolbar.titleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                expertListFilterFragment.onActionApplyClicked();
                            } catch (Exception e) {
                                Extensions.toCrashlyticsAndLogout(e);
                            }
                        }
                    });
                } else {
                    toolbar.setTitleRightVisible(false);
                }
            }
        } else {
            toolbar.setTitleRightVisible(false);
        }
    }

    private void setSearchBar(Fragment currentFragment) {
        if (currentFragment instanceof SearchBarHelperExpertList) {
            getToolbar().setupWithSearchProvider((SearchBarHelperExpertList) currentFragment);
        } else if (currentFragment instanceof SearchBarHelperQmail) {
            getToolbar().setupWithSearchProvider((SearchBarHelperQmail) currentFragment);
        } else {
            getToolbar().setupWithSearchProvider(null);
        }
    }

    private void setShareButton(Fragment currentFragment) {
        if ((currentFragment instanceof ShareButtonHelper)) {
            setNotifBar();

            toolbar.setNotificationAllIcon(R.drawable.ic_share);
        } else {
            toolbar.showNotificationAllIcon(false);
        }
    }

    private void setSettingsButton(Fragment currentFragment) {
        toolbar.showSettingsIcon(currentFragment instanceof SettingsButtonHelper);
    }

    public void setTitle(String title) {
        setActionBarTitle(title);
    }

    /**
     * Fragments without a TitleProvider keep the previous title.
     */
    private void setTitle(Fragment currentFragment) {
        if (!(currentFragment instanceof TitleProvider)) {
            return;
        }
        setActionBarTitle(((TitleProvider) currentFragment).getTitle());
    }

    private void setScreenName(Fragment currentFragment) {
        if (!(currentFragment instanceof ScreenNameProvider)) {
            return;
        }

        String screenName = ((ScreenNameProvider) currentFragment).getScreenName();
        // TextUtils.isEmpty is true for both null and "". Such screens are reported instead of
        // tracked, so no empty screen name reaches the tracker.
        if (TextUtils.isEmpty(screenName)) {
            Throwable throwable = new Throwable(currentFragment.getClass().getSimpleName() + " has empty screen name");
            Extensions.toCrashlyticsAndLogout(throwable);
            throwable.printStackTrace();
        } else {
            EventTracker.getInstance().track(screenName);
        }
    }

    /**
     * Fragments that give no menu state get a visible action bar and an unlocked menu.
     */
    private void setMenuState(Fragment currentFragment) {
        if (currentFragment instanceof MenuStateInformation) {
            toolbar.showActionBar(!((MenuStateInformation) currentFragment).shouldHideTitleBar());
            lockMenu(((MenuStateInformation) currentFragment).shouldLockMenu());
        } else {
            toolbar.showActionBar(true);
            lockMenu(false);
        }
    }

    /**
     * Nothing happens unless both views exist. Fragments that are not NavBarProvider hide the
     * navigation view.
     */
    private void setNavigationBar(Fragment currentFragment) {
        if (mNavigationView != null && mBottomBar != null) {
            boolean isNavProvider = currentFragment instanceof NavBarProvider;
            mNavigationView.setVisibility(isNavProvider ? View.VISIBLE : View.GONE);
            if (isNavProvider) {
                int actionId = ((NavBarProvider) currentFragment).getMenuActionId();
                // Selection is skipped when the tab is already current, or when the active menu
                // has no tab with that id. Logged-in and logged-out menus carry different tabs.
                if (mBottomBar != null && mBottomBar.getCurrentTabId() != actionId && mBottomBar.getTabWithId(actionId) != null) {
                    mBottomBar.selectTabWithId(actionId);
                }
            }
        }
    }

    @Override
    public void hideNavigationBar() {
        mNavigationView.setVisibility(View.GONE);
    }

    public void navBarSetWhite() {
        toolbar.setWhiteToolbar();
    }

    public void navBarReset() {
        toolbar.resetToolbar();
    }

    /**
     * The menu, horoscope icon and uppercase titles are applied now and applied again 2 seconds
     * later. The delayed pass overwrites the first, so both branches must stay identical to their
     * delayed copies.
     */
    @Override
    public void updateNavigationBar() {
        Handler handler = new Handler(Looper.getMainLooper());

        if (LocalUser.getUsername() == null) {
            // setItems rebuilds the tabs from XML, so the uppercase pass must always follow it.
            // Otherwise the titles revert to their declared case.
            setBottomBarItem(R.xml.loggedout_menu);
            tabBarToUpperCase(mBottomBar);

            handler.postDelayed(() -> {
                setBottomBarItem(R.xml.loggedout_menu);
                tabBarToUpperCase(mBottomBar);
            }, 2000);
        } else {
            checkExtraAccessToEnablePanel();
            // The horoscope icon is set after the menu items because it looks the tab up in the
            // freshly built set.
            setZodiacIcon();
            tabBarToUpperCase(mBottomBar);
            handler.postDelayed(() -> {
                checkExtraAccessToEnablePanel();
                setZodiacIcon();
                tabBarToUpperCase(mBottomBar);
            }, 2000);
        }
    }

    private void setBottomBarItem(int id) {
        try {
            mBottomBar.setItems(id);
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
        }
    }

    private void checkExtraAccessToEnablePanel() {
        // The remote config flag chooses between the menu with the qmail tab and the menu without
        // it.
        if (FirebaseRemoteConfigUtil.getBoolean("mail_android")) {
            setBottomBarItem(R.xml.loggedin_menu);
        } else {
            setBottomBarItem(R.xml.loggedin_menu_without_qmail);
        }
    }

    private void setZodiacIcon() {
        UserProfile user = LocalUser.getUserProfile();
        if (user != null && user.getBirthdate() != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(user.getBirthdate()));
            // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12. Each case keeps the
            // earlier sign before the cutoff day and switches to the next sign on it. For example,
            // 19 January gives capricorn and 20 January gives aquarius. The birthdate millis are
            // read in the default time zone.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // This initial value is always replaced, because the month computed above is always 1
            // to 12.
            int zodiacIconRes = R.drawable.navbar_horoscope_selector_aquarius;
            switch (month) {
                case 1:
                    zodiacIconRes =  day < 20 ? R.drawable.navbar_horoscope_selector_capricorn : R.drawable.navbar_horoscope_selector_aquarius;
                    break;
                case 2:
                    zodiacIconRes =  day < 19 ? R.drawable.navbar_horoscope_selector_aquarius : R.drawable.navbar_horoscope_selector_fish;
                    break;
                case 3:
                    zodiacIconRes =  day < 21 ? R.drawable.navbar_horoscope_selector_fish : R.drawable.navbar_horoscope_selector_ram;
                    break;
                case 4:
                    zodiacIconRes =  day < 20 ? R.drawable.navbar_horoscope_selector_ram : R.drawable.navbar_horoscope_selector_bull;
                    break;
                case 5:
                    zodiacIconRes =  day < 21 ? R.drawable.navbar_horoscope_selector_bull : R.drawable.navbar_horoscope_selector_twin;
                    break;
                case 6:
                    zodiacIconRes =  day < 21 ? R.drawable.navbar_horoscope_selector_twin : R.drawable.navbar_horoscope_selector_cancer;
                    break;
                case 7:
                    zodiacIconRes =  day < 23 ? R.drawable.navbar_horoscope_selector_cancer :R.drawable.navbar_horoscope_selector_lion;
                    break;
                case 8:
                    zodiacIconRes =  day < 23 ? R.drawable.navbar_horoscope_selector_lion: R.drawable.navbar_horoscope_selector_virgin;
                    break;
                case 9:
                    zodiacIconRes =  day < 23 ? R.drawable.navbar_horoscope_selector_virgin: R.drawable.navbar_horoscope_selector_balance;
                    break;
                case 10:
                    zodiacIconRes =  day < 23 ? R.drawable.navbar_horoscope_selector_balance:R.drawable.navbar_horoscope_selector_scorpion;
                    break;
                case 11:
                    zodiacIconRes =  day < 22 ? R.drawable.navbar_horoscope_selector_scorpion: R.drawable.navbar_horoscope_selector_shooter;
                    break;
                case 12:
                    zodiacIconRes =  day < 22 ? R.drawable.navbar_horoscope_selector_shooter:  R.drawable.navbar_horoscope_selector_capricorn;
                    break;
            }
            BottomBarTab hor
                    = mBottomBar.getTabWithId(R.id.action_horoscope);
            AppCompatImageView imageView = hor.findViewById(R.id.bb_bottom_bar_icon);
            imageView.setImageResource(zodiacIconRes);
        }
    }

    /**
     * Each tab title is uppercased and vertically centred, skipping null tabs and titles. This
     * must run again after every setItems.
     */
    private void tabBarToUpperCase(BottomBar bottomBar){
        for (int i = 0; i < bottomBar.getTabCount(); i++) {
            if(bottomBar.getTabAtPosition(i)!= null) {
                if(bottomBar.getTabAtPosition(i).getTitle() != null) {
                    bottomBar.getTabAtPosition(i).setTitle(bottomBar.getTabAtPosition(i).getTitle().toUpperCase());
                    mBottomBar.getTabAtPosition(i).setGravity(Gravity.CENTER_VERTICAL);
                    if (DebugMenu.isViversum()){
                        mBottomBar.setTabTitleTypeface(FontCache.OpenSansMedium.getFont());
                    }
                }
            }
        }
    }

    /**
     * The early return for isViversum leaves the toolbar icon in whatever state it already had.
     * The icon is shown only when the notification tab exists and the unread count is positive.
     */
    public void showNotificationAllIcon(boolean showNotificationAllIcon) {
        if (DebugMenu.isViversum()) {
            return;
        }
        if (showNotificationAllIcon) {
            setNotifBar();
            if (notifBar != null) {
                if (appBoyUnreaded > 0) {
                    toolbar.showNotificationAllIcon(true);
                    mBottomBar.refreshDrawableState();
                    notifBar.setBadgeCount(appBoyUnreaded);
                } else {
                    toolbar.showNotificationAllIcon(false);
                }
            } else {
                toolbar.showNotificationAllIcon(false);
            }
        } else {
            toolbar.showNotificationAllIcon(false);
        }

    }

    public void countAppBoy() {
        try {
            // The unread count, the stored message list and the badge are all updated inside
            // runOnUiThread, so badge views are touched only on the UI thread. With no activity,
            // the event is dropped. The message list is replaced as a whole from the feed cards,
            // which also replaces any viewed flags set earlier.
            if (mFeedUpdatedSubscriber != null) unSubscribeToFeedUpdatesAppBoy();
            mFeedUpdatedSubscriber = event -> {
                List<Card> cardList = event.getFeedCards();

                if (ContextHelper.getActivity() != null) {
                    ContextHelper.getActivity().runOnUiThread(() -> {
                        appBoyUnreaded = event.getUnreadCardCount();

                        ArrayList<VelmerenMessage> velmerenMessages = new ArrayList<>();
                        for (Card card : cardList) {
                            velmerenMessages.add(new VelmerenMessage(card));
                        }
                        LocalUser.setVelmerenMessages(velmerenMessages);
                        showUnreadBadge();
                    });
                }
            };

            // Subscribing comes before requestFeedRefresh so that the event produced by this
            // refresh reaches the new subscriber. The 30-second repost below runs only if nothing
            // before it throws. An exception ends the refresh cycle.
            Appboy.getInstance(ContextHelper.getActivity()).subscribeToFeedUpdates(mFeedUpdatedSubscriber);
            Appboy.getInstance(ContextHelper.getActivity()).requestFeedRefresh();

            if (ContextHelper.getActivity() instanceof MainActivity) {

                MagazineCenterFragment fragment = ((MainActivity) ContextHelper.getActivity()).getmNotificationCenterFragment();
                if (fragment != null) {
                    fragment.showNotifications();
                }
            }
            // refresh the feed again in 30 seconds
            mHandler.postDelayed(mRefreshThread, 30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tab is looked up again on every use because setItems replaces the tabs. The result is
     * null when the active menu has no notification tab.
     */
    private void setNotifBar() {
        notifBar = mBottomBar.getTabWithId(R.id.action_notification);
    }

    @Override
    public void unSubscribeToFeedUpdatesAppBoy() {
        // This removes only the subscriber currently held in mFeedUpdatedSubscriber. Both
        // countAppBoy and updateNotificationBadge replace that field.
        Appboy.getInstance(ContextHelper.getActivity()).removeSingleSubscription(mFeedUpdatedSubscriber, FeedUpdatedEvent.class);
    }

    @Override
    public void closeDrawers() {
    }

    public void showTabbar(boolean visible) {
        if (visible) {
            mBottomBar.setVisibility(View.VISIBLE);
        } else {
            mBottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserName(UserProfile userProfile) {
    }

    @Override
    public void setDrawableToEditButton(int drawableRes) {
    }

    @Override
    public void setReaderMode() {
        showTabbar(false);
        toolbar.setReaderModeToolbar();
    }
    @Override
    public void updateNotificationBadge()  {
        if(ContextHelper.getActivity()==null)return;
        // This path updates only the unread count and the badge. The stored message list is left
        // as it is.
        if (mFeedUpdatedSubscriber != null) unSubscribeToFeedUpdatesAppBoy();
        mFeedUpdatedSubscriber = event -> {
            Activity activity = ContextHelper.getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                appBoyUnreaded = event.getUnreadCardCount();
                showUnreadBadge();
            });
        };
        Appboy.getInstance(ContextHelper.getActivity()).subscribeToFeedUpdates(mFeedUpdatedSubscriber);
        Appboy.getInstance(ContextHelper.getActivity()).requestFeedRefresh();
    }

    // Shows the unread count on the notification tab, or no badge at zero; needs the UI thread.
    private void showUnreadBadge() {
        setNotifBar();
        if (notifBar != null && appBoyUnreaded > 0) {
            mBottomBar.refreshDrawableState();
            notifBar.setBadgeCount(appBoyUnreaded);

        } else if (notifBar != null) {
            notifBar.removeBadge();
        }
    }

    public void changeQmailEditButton(String title){
        toolbar.leftIconTextView.setText(title);
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }

    public void showToolBar(boolean shouldBeShown) {
        if (navigationToolbar != null) {
            navigationToolbar.setVisibility(shouldBeShown ? View.VISIBLE : View.GONE);
        }
    }

    public void lockMenu(boolean shouldLockMenu) {

    }
}
