/*
 * Wraps the activity's AppCompat toolbar as a recycler view holder and drives its chrome: it
 * installs the toolbar as the support action bar, restyles it, and shows or hides titles, icons
 * and a search view depending on the fragment that the current GeneralBaseActivity reports. Most
 * methods reach the activity through ContextHelper and return early when there is none. The search
 * view is looked up from the activity rather than bound, and a field holds it for the styling, the
 * expand and condense helpers, and the search-provider wiring. Its expand and close animations
 * exist only after setupWithSearchProvider has run with a non-null provider.
 */
package com.velmeren.shared.app.ui.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.chat.ChatFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.myBelrozo.payment.paymentMethods.PaymentMethodsFragment;
import com.velmeren.shared.app.ui.myBelrozo.userProfile.UserProfileFragment;
import com.velmeren.shared.app.ui.prePayment.PrePaymentFragment;
import com.velmeren.shared.app.ui.qmail.create.QmailCreateFragment;
import com.velmeren.shared.app.ui.qmail.detailed.QmailDetailsFragment;
import com.velmeren.shared.app.ui.qmail.list.QmailListFragment;
import com.common.android.utils.ContextHelper;

import common.android.utils.helpers.SearchBarHelperGeneral;
import common.android.utils.localization.Localization;
import common.android.utils.ui.ImageExtensions;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;

public class Toolbar extends BaseViewHolder {

    /**
     * Not bound like the fields below. setSearchViewToVariable looks it up from the activity by an
     * id chosen from the current fragment, and replaces it every time that method runs.
     */
    SearchView searchView;

    @BindView(R.id.toolbar_main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_title_right)
    TextView titleRight;
    @BindView(R.id.notification_all_imageview)
    ImageView notificationAllIcon;
    @BindView(R.id.notification_all_layout)
    View notificationAllLayout;
    @BindView(R.id.all_icon_view)
    LinearLayoutCompat allIconView;
    @BindView(R.id.settingsImageView)
    View settingsImageView;
    @BindView(R.id.settingsLayout)
    View settingsLayout;
    @BindView(R.id.qmailRightIconDelete)
    ImageView qmailRightIconDelete;
    @BindView(R.id.qmailRightIconReply)
    ImageView qmailRightIconReply;
    @BindView(R.id.qmailRightIconCreate)
    ImageView qmailRightIconCreate;
    @BindView(R.id.qmailRightIconAttach)
    ImageView qmailRightIconAttach;
    @BindView(R.id.qmailRightIconSend)
    ImageView qmailRightIconSend;
    @BindView(R.id.qmailRightIconShare)
    ImageView qmailRightIconShare;
    @BindView(R.id.leftIconTextview)
    TextView leftIconTextView;
    @BindView(R.id.leftIconLayout)
    RelativeLayout leftIconLayout;
    @BindView(R.id.qmailRightIconLayout)
    LinearLayoutCompat qmailRightIconLayout;
    @BindView(R.id.qmailRightIconClose)
    ImageView qmailRightIconClose;
    @BindView(R.id.leftIconImageview)
    ImageView leftIconImageView;
    @BindView(R.id.rightIconTextView)
    TextView rightIconTextView;
    @BindView(R.id.rightIconLayout)
    LinearLayoutCompat rightIconLayout;
    @BindView(R.id.home_icon)
    ImageView homeIcon;
    @BindView(R.id.home_icon_layout)
    View homeIconLayout;

    // SearchView items
    @BindView(R.id.filter_icon)
    ImageView filterIcon;
    /**
     * These ids are the child ids of the AppCompat SearchView layout, so binding them reaches the
     * plate, close button, text field and icons of a search view inside the toolbar item view.
     */
    @BindView(R.id.search_plate)
    View searchPlate;
    @BindView(R.id.search_close_btn)
    ImageView searchCloseIcon;
    @BindView(R.id.search_src_text)
    EditText searchEditText;
    @BindView(R.id.search_mag_icon)
    ImageView searchIcon;
    @BindView(R.id.search_voice_btn)
    ImageView voiceIcon;


    /**
     * The order matters. The toolbar is installed first so that getSupportActionBar returns its
     * ActionBar. styleSearchView then resolves the search view, which the later steps use.
     * setupDefaultActionbar runs last and turns home-as-up back off after it was enabled here.
     */
    public Toolbar(androidx.appcompat.widget.Toolbar itemView) {
        super(itemView);
        setSupportActionBar(getItemViewAsToolbar());
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        styleSearchView();
        setFonts();
        setupDefaultActionbar();

    }

    /**
     * Hides the platform title and home button and uses zero content insets, so only the custom
     * layout inside the toolbar shows, edge to edge. Without an AppCompat activity it returns
     * before touching anything, including the filter icon.
     */
    protected void setupDefaultActionbar() {
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            return;
        }
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(false);
        // A transparent colour as the icon means no logo image is drawn.
        ab.setIcon(android.R.color.transparent);
        ab.setHomeButtonEnabled(false);
        getItemViewAsToolbar().setContentInsetsAbsolute(0, 0);
        if (DebugMenu.isViversum()) {
            filterIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The constructor accepts only an AppCompat Toolbar, so the item view passed there always has
     * this type.
     */
    public androidx.appcompat.widget.Toolbar getItemViewAsToolbar() {
        return (androidx.appcompat.widget.Toolbar) itemView;
    }

    public void setFonts() {
        ViewExtensions.setFont(title, FontType.MEDIUM_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(titleRight, FontType.REGULAR_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(leftIconTextView, FontType.REGULAR_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(rightIconTextView, FontType.REGULAR_AUTO_SPECIAL.getFont());
    }

    /**
     * Resolves the search view if the field is still empty. It then links the view to the
     * searchable configuration of the current activity's component through SearchManager, and sets
     * the localized hint. The searchable info is skipped when there is no SearchManager or no
     * activity.
     */
    private void styleSearchView() {
        if (searchView == null) {
            setSearchViewToVariable();
        }
        SearchManager searchManager = (SearchManager) searchView.getContext().getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null && ContextHelper.getActivity() != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(ContextHelper.getActivity().getComponentName()));
        }
        searchView.setQueryHint(Localization.getString(R.string.expert_list_search_title));
    }

    public void setReaderModeToolbar() {
        searchView.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
    }

    /**
     * Does nothing without an activity. Otherwise it hides the right title and then hides the
     * whole action bar. resetToolbar does not show the action bar again; showActionBar(true) does.
     */
    public void setWhiteToolbar() {
        if(ContextHelper.getActivity() != null) {
            titleRight.setVisibility(View.GONE);
            ActionBar ab = ((AppCompatActivity) ContextHelper.getActivity()).getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }
        }
    }

    public void resetToolbar() {
        titleRight.setVisibility(View.VISIBLE);
        // Only the background colour and the right title are restored here. The visibility of the
        // search view and icons is left as it is.
        mainLayout.setBackgroundColor(ContextCompat.getColor(mainLayout.getContext(), R.color.contrast));
    }

    public void setHomeIcon(int resId) {
        ImageExtensions.loadImage(homeIcon, resId);
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * With a provider, it re-resolves the search view for the current fragment, builds the open
     * and close animations, passes the provider's query, focus and close listeners to the view,
     * and hands the view to the provider. With null, it hides the search view and removes those
     * listeners from the view it already holds.
     */
    public void setupWithSearchProvider(SearchBarHelperGeneral searchBarProvider) {
        if (searchBarProvider != null) {
            setSearchViewToVariable();
            searchView.setVisibility(View.VISIBLE);
            LinearLayout searchLayout = searchView.findViewById(R.id.search_bar);
            Activity activity = ContextHelper.getActivity();
            if (searchLayout != null && activity != null) {
                // The 300 ms LayoutTransition animates the children of the search bar as they
                // change size on expand. The maximum width of Integer.MAX_VALUE lets the expanded
                // field fill the toolbar instead of stopping at SearchView's default maximum
                // width.
                LayoutTransition layoutTransition = new LayoutTransition();
                layoutTransition.setDuration(300);
                searchLayout.setLayoutTransition(layoutTransition);
                searchView.setMaxWidth(Integer.MAX_VALUE);
                // When search opens, the filter icon, create icon and title are hidden first. Then
                // the view fades from alpha 0 to 1 over 500 ms. The expanded layout is applied
                // when the fade starts, and the provider's pressSearch is called only once the
                // fade has ended.
                searchView.setOnSearchClickListener((view) -> {
                    filterIcon.setVisibility(View.GONE);
                    qmailRightIconCreate.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    ObjectAnimator searchViewFadeInAnimation = ObjectAnimator.ofFloat(searchView, View.ALPHA, 0.0f, 1.0f);
                    searchViewFadeInAnimation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setSearchViewExpanded(activity);
                        }

                        @Override
                        public void onAnimationEnd(Animator animatorStopped) {
                            super.onAnimationEnd(animatorStopped);
                            searchBarProvider.pressSearch();
                        }
                    });
                    searchViewFadeInAnimation.setDuration(500);
                    searchViewFadeInAnimation.start();
                });
                // Returning false, including when no activity is present, lets SearchView still
                // perform its own collapse.
                searchView.setOnCloseListener(() -> {
                    if (ContextHelper.getActivity() == null) {
                        return false;
                    }
                    // The cast assumes the current activity is a GeneralBaseActivity. The same
                    // assumption holds at every other currentFragment call in this class.
                    Fragment currentFragment = ((GeneralBaseActivity) ContextHelper.getActivity()).currentFragment();
                    // Closing restores the icon that matches the screen. The create icon returns
                    // when isViversum is true or the qmail list is shown; otherwise the filter
                    // icon returns.
                    if (DebugMenu.isViversum() || currentFragment instanceof QmailListFragment) {
                        qmailRightIconCreate.setVisibility(View.VISIBLE);
                    } else {
                        filterIcon.setVisibility(View.VISIBLE);
                    }
                    // Uses the same 0 to 1 alpha fade, at 250 ms. At the start,
                    // setSearchViewCondenced hides the view; at the end, the view and the title
                    // are made visible again. The view is therefore briefly gone while it
                    // condenses.
                    ObjectAnimator searchViewFadeInAnimation = ObjectAnimator.ofFloat(searchView, View.ALPHA, 0.0f, 1.0f);
                    searchViewFadeInAnimation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setSearchViewCondenced(activity);
                        }

                        @Override
                        public void onAnimationEnd(Animator animatorStopped) {
                            super.onAnimationEnd(animatorStopped);
                            title.setVisibility(View.VISIBLE);
                            searchView.setVisibility(View.VISIBLE);
                        }
                    });
                    searchViewFadeInAnimation.setDuration(250);
                    searchViewFadeInAnimation.start();
                    return false;
                });
            }
            // These steps run even when the animated wiring above was skipped because no
            // search_bar layout or no activity was found. The view is still shown and the
            // provider's listeners are still attached.
            searchView.setVisibility(View.VISIBLE);
            searchView.setOnQueryTextListener(searchBarProvider.getOnQueryTextListener());
            searchEditText.setOnFocusChangeListener(searchBarProvider.getOnFocusChangeListener());
            searchCloseIcon.setOnClickListener(searchBarProvider.getOnCloseListener());
            searchBarProvider.setSearchView(searchView);
            title.setGravity(Gravity.CENTER);
            if (ContextHelper.getActivity() == null) {
                return;
            }
            Fragment currentFragment = ((GeneralBaseActivity) ContextHelper.getActivity()).currentFragment();
            // The filter icon is shown only if isViversum is false, the search is collapsed
            // (iconified), and the qmail list is not current. This is the same choice the close
            // listener makes.
            if (!DebugMenu.isViversum() && searchView.isIconified() && !(currentFragment instanceof QmailListFragment)) {
                filterIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // The null branch reuses whatever search view is already held. It does not look the
            // view up again for the current fragment.
            searchView.setVisibility(View.GONE);
            searchView.setOnQueryTextListener(null);
            searchEditText.setOnFocusChangeListener(null);
            searchCloseIcon.setOnClickListener(null);
            title.setGravity(Gravity.CENTER);
            filterIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The qmail list, details and create fragments use the menu_toolbar_search_qmail view. Every
     * other fragment, ExpertListFragment included, uses menu_toolbar_search. Without an activity
     * the field keeps its previous value and no font is applied.
     */
    void setSearchViewToVariable() {
        if (ContextHelper.getActivity() == null) {
            return;
        }
        Fragment currentFragment = ((GeneralBaseActivity) ContextHelper.getActivity()).currentFragment();
        if (currentFragment instanceof ExpertListFragment) {
            searchView = ContextHelper.getActivity().findViewById(R.id.menu_toolbar_search);
        } else if (currentFragment instanceof QmailListFragment || currentFragment instanceof QmailDetailsFragment || currentFragment instanceof QmailCreateFragment) {
            searchView = ContextHelper.getActivity().findViewById(R.id.menu_toolbar_search_qmail);
        } else {
            searchView = ContextHelper.getActivity().findViewById(R.id.menu_toolbar_search);
        }
        setFontToSearchView();
    }

    private void setFontToSearchView() {
        TextView searchTextView = searchView.findViewById(R.id.search_src_text);
        ViewExtensions.setFont(searchTextView, FontType.REGULAR_AUTO_SPECIAL.getFont());
    }

    /**
     * The layout params are cast to RelativeLayout.LayoutParams, so the search view's parent must
     * be a RelativeLayout. The same holds in setSearchViewExpanded.
     */
    private void setSearchViewCondenced(Activity activity) {
        if (searchView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchView.getLayoutParams();
        // Undoes the centring added by setSearchViewExpanded and restores the end alignment.
        layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        searchView.setLayoutParams(layoutParams);
        searchView.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_view_round_corners));
        searchView.setBackground(ContextCompat.getDrawable(activity, R.drawable.transparent));
        // The view is hidden here, at the start of the close fade, and the fade's end callback
        // shows it again.
        searchView.setVisibility(View.GONE);
    }

    /**
     * Swaps end alignment for horizontal centring, which setSearchViewCondenced reverses. It also
     * gives the view the rounded-corner background while it is open.
     */
    private void setSearchViewExpanded(Activity activity) {
        if (searchView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchView.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchView.setLayoutParams(layoutParams);
        searchView.setBackground(ContextCompat.getDrawable(activity, R.drawable.search_view_round_corners));
    }

    /**
     * Returns null unless ContextHelper's current FragmentActivity is an AppCompatActivity. Every
     * caller in this class checks for null before using the result.
     */
    public static ActionBar getSupportActionBar() {
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        } else {
            return null;
        }
    }

    private static void setSupportActionBar(androidx.appcompat.widget.Toolbar actionBar) {
        FragmentActivity activity = ContextHelper.getFragmentActivity();
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(actionBar);
        }
    }

    /**
     * Any exception from the action bar is passed to Extensions.toCrashlyticsAndLogout instead of
     * being thrown. The same resource is loaded into homeIcon whether or not an action bar exists.
     */
    public void setHomeAsUpIndicator(int resId) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            try {
                supportActionBar.setHomeAsUpIndicator(resId);
            } catch (Exception e) {
                Extensions.toCrashlyticsAndLogout(e);
            }
        }
        setHomeIcon(resId);
    }

    public void showActionBar(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        if (show) {
            supportActionBar.show();
        } else {
            supportActionBar.hide();
        }
    }

    public void localize() {
    }

    /**
     * Hiding uses INVISIBLE, so the right title keeps its space. setReaderModeToolbar and
     * setWhiteToolbar use GONE instead, which removes it from the layout.
     */
    public void setTitleRightVisible(boolean show) {
        if (show) {
            titleRight.setVisibility(View.VISIBLE);
        } else {
            titleRight.setVisibility(View.INVISIBLE);
        }
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public ImageView getHomeIcon() {
        return homeIcon;
    }

    public View getHomeIconLayout() {
        return homeIconLayout;
    }

    /**
     * The home icon's visibility changes before the activity check, so it applies even without an
     * activity. On the chat and profile screens, the right text button takes the opposite state:
     * showing home hides the text, and hiding home shows it.
     */
    public void showHomeIcon(boolean show) {
        homeIconLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (ContextHelper.getActivity() == null) {
            return;
        }
        Fragment currentFragment = ((GeneralBaseActivity) ContextHelper.getActivity()).currentFragment();
        if (currentFragment instanceof ChatFragment || currentFragment instanceof UserProfileFragment) {
            rightIconTextView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    public ImageView getNotificationAllIcon() {
        return notificationAllIcon;
    }

    public View getNotificationAllLayout() {
        return notificationAllLayout;
    }

    public View getFilterIcon() {
        return filterIcon;
    }

    /**
     * Hiding does not clear the image. Showing reloads the notification_all drawable each time,
     * replacing any image that setNotificationAllIcon set.
     */
    public void showNotificationAllIcon(boolean show) {
        notificationAllLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // drawable resource id
            ImageExtensions.loadImage(notificationAllIcon, R.drawable.notification_all);
        }
    }

    /**
     * The icon appears only when it is requested and a logged-in profile exists. For example,
     * show=true with no profile gives GONE for both the layout and the image view.
     */
    public void showSettingsIcon(boolean show) {
        show = show && LocalUser.getUserProfile() != null && LocalUser.getUserProfile().getLoggedin();
        settingsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        settingsImageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View getQmailLeftIconLayout() {
        return leftIconLayout;
    }

    public View getRightIconLayout() {
        return rightIconLayout;
    }

    public void showDeleteIcon(boolean show) {
        qmailRightIconDelete.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showReplyIcon(boolean show) {
        qmailRightIconReply.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCreateIcon(boolean show) {
        qmailRightIconCreate.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSendIcon(boolean show) {
        qmailRightIconSend.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showAttachIcon(boolean show) {
        qmailRightIconAttach.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showShareIcon(boolean show) {
        qmailRightIconShare.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showQmailLeftIcon(boolean show) {
        leftIconTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showQmailRightIcons(boolean show) {
        qmailRightIconLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Without an activity, nothing changes, not even the text view's visibility. The label is
     * picked with independent instanceof checks on the current fragment: end chat, logout, delete,
     * done or edit. Any other fragment keeps whatever text was set before. On chat, the home icon
     * takes the opposite visibility.
     */
    public void showRightTextIcon(boolean show) {
        if (ContextHelper.getActivity() == null) {
            return;
        }
        rightIconTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        Fragment currentFragment = ((GeneralBaseActivity) ContextHelper.getActivity()).currentFragment();
        if (currentFragment instanceof ChatFragment) {
            homeIconLayout.setVisibility(show ? View.GONE : View.VISIBLE);
            rightIconTextView.setText(Localization.getString(R.string.chat_flow_end_button));
        }
        if (currentFragment instanceof UserProfileFragment) {
            rightIconTextView.setText(Localization.getString(R.string.menu_title_logout));
        }
        if (currentFragment instanceof ExpertCallbackFragment) {
            rightIconTextView.setText(Localization.getString(R.string.notication_center_delete_title));
        }
        if (currentFragment instanceof PrePaymentFragment) {
            rightIconTextView.setText(Localization.getString(R.string.input_view_button_title_done));
        }
        if (currentFragment instanceof PaymentMethodsFragment) {
            rightIconTextView.setText(Localization.getString(R.string.user_profile_paymentmethods_button_edit));
        }
    }

    public void showRightIcons(boolean show) {
        rightIconLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Loading an icon also makes its layout visible, so callers do not need a separate call to
     * showNotificationAllIcon.
     */
    public void setNotificationAllIcon(int resId) {
        ImageExtensions.loadImage(notificationAllIcon, resId);
        notificationAllLayout.setVisibility(View.VISIBLE);
    }

    /**
     * resId is a string resource resolved through Localization. Calling this also makes the left
     * text visible.
     */
    public void setQmailLeftIconAsText(int resId) {
        leftIconTextView.setVisibility(View.VISIBLE);
        leftIconTextView.setText(Localization.getString(resId));
    }

    /**
     * Passes the resource straight to setNotificationAllIcon, so the drawable supplied decides the
     * look.
     */
    public void setNotificationAllIconWhite(int resId) {
        setNotificationAllIcon(resId);
    }
}
