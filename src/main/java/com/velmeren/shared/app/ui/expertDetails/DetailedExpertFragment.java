/*
 * Shows one expert's profile as a vertical RecyclerView list of presenter rows, with a toolbar and
 * an action footer that slide in once the list is scrolled past its first row. The arguments given
 * through setArguments supply the listing number and sometimes the expert. Each resume asks
 * ExpertDetailsPresenter for fresh details, and the ExpertDetailsView callbacks store the result
 * and rebuild every row in updateExpertDetails. Call, mail, chat and timed actions all go through
 * handleActionButtonClick: guests get a login dialog, other users go on to the target screen.
 * Favorite changes show at once and are settled by the presenter callbacks. Audio playback uses a
 * MediaPlayer that this fragment either owns or borrows from ExpertDetailsPagerFragment, and a 100
 * ms timer pushes its progress into the audio row.
 */
package com.velmeren.shared.app.ui.expertDetails;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.base.GeneralBaseExpertCallFragment;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.model.ILocalUser;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.MultimediaProfileExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.AdviceArea;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.AdviceMethod;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.ListingDetail;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaProfile;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaType;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.PersonalNote;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.ReviewContent;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.model.qmailModels.ContentItem;
import com.velmeren.shared.app.model.qmailModels.Sender;
import com.velmeren.shared.app.network.AccengageParameterReceiver;
import com.velmeren.shared.app.network.BelrozoClient;
import com.velmeren.shared.app.network.favorite.FavoriteRequest;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.networking.ShareHelper;
import com.velmeren.shared.app.presenters.ExpertDetailsPresenter;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertCall.ExpertCallFragment;
import com.velmeren.shared.app.ui.expertCallback.ExpertCallbackFragment;
import com.velmeren.shared.app.ui.expertDetails.audio_profile.MediaPlayerModel;
import com.velmeren.shared.app.ui.expertDetails.audio_profile.MediaPlayerUtils;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertAlternatePresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertHeaderPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileAudioPlayerPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileCallsRatingZodiacPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileDescriptionLabelPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileExpandableNotesPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileLabelPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileMethodAndAreaPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileNotesPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertProfileVideoPlayerPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertRatingPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.ExpertRatingsPresenter;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionButtonClick;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionButtonsFragment;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ExpertDetailsActionsViewHelper;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ExpertProfileActionsPresenter;
import com.velmeren.shared.app.ui.helper.Price;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.provider.FragmentProvider;
import com.velmeren.shared.app.ui.qmail.list.ColumnType;
import com.velmeren.shared.app.views.ExpertDetailsView;
import com.common.android.utils.logging.Logger;
import com.common.android.utils.ui.components.StarsView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import common.android.utils.PermissionUtils;
import common.android.utils.StringFormatter;
import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.helpers.ShareButtonHelper;
import common.android.utils.localization.Localization;
import common.android.utils.ui.DialogFactory;
import common.android.utils.ui.ImageExtensions;
import common.android.utils.ui.ScreenUtils;
import common.android.utils.ui.TimeDateUtils;
import common.android.utils.ui.components.CustomDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;

/**
 * Implements SuccessHandler so goToLogin can pass itself to the login dialog, and
 * ExpertDetailsView so the presenter can deliver results. The unchecked suppression covers the raw
 * Observable used by the playback timer.
 */
@SuppressWarnings("unchecked")
public class DetailedExpertFragment
        extends DetailedExpertFragmentBase
        implements ExpertDetailsView,
        DialogFactory.SuccessHandler, ShareButtonHelper {

    /**
     * Used as the log tag when navigation or the bus subscription fails.
     */
    public static final String TAG = DetailedExpertFragment.class.getSimpleName();

    /**
     * Replaced on every initViewPager call; the scroll listener reads the first visible row from
     * it.
     */
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.expertDetailAvailableIcon)
    ImageView availableIcon;

    @BindView(R.id.mainToolbar)
    Toolbar mToolbar;

    @BindView(R.id.footerViewLayout)
    LinearLayoutCompat mFooterView;

    @BindView(R.id.progressBar)
    ProgressBar loadingIndicator;

    @BindView(R.id.toolbarExpertImg)
    ImageView toolBarExpertImage;

    @BindView(R.id.toolbarExpertRatingCount)
    TextView toolBarTextAverage;

    @BindView(R.id.toolbarExpertRatingAverage)
    StarsView toolBarStarsAverage;

    @BindView(R.id.toolbarPromotionHeader)
    TextView promotionHeader;

    /**
     * Filled in by ExpertDetailsActionsViewHelper.showPromotionBannerByExpert each time the rows
     * are rebuilt.
     */
    @BindView(R.id.promotionText)
    TextView promotionTextLabel;

    @BindView(R.id.expertDetailsRecyclerView)
    public RecyclerView recyclerView;

    @Inject
    RxBus mEventBus;

    @Inject
    ExpertDetailsPresenter mExpertDetailsPresenter;

    /**
     * Replaced with a fresh state snapshot every time the player finishes preparing.
     */
    @Inject
    MediaPlayerModel mMediaPlayerModel;

    @Inject
    VelmerenApiRepo mVelmerenApiRepo;

    /**
     * Created once and then kept. onStop detaches it from the RecyclerView but does not drop it,
     * so initViewPager attaches the same instance again with its rows intact.
     */
    private DetailsAdapter adapter;

    @BindView(R.id.toolbarExpertFavoriteIcon)
    ImageView toolBarFavoriteIcon;

    /**
     * Supplies the cached expert list shown in the recommendation row.
     */
    ILocalUser localUser = LocalUser.getInstance();

    private boolean gratisCall = false;
    /**
     * When true, the recommendation header and list rows are left out of the profile.
     */
    private boolean isFavoriteListParent = false;
    /**
     * Set only when the arguments carry an expert together with the push-parameter flag.
     */
    Boolean startedExpertDetailsFromPushNotification = false;

    /**
     * The scroll listener passes either this value (0.1, show the bars) or this value minus 1.0
     * (-0.9, hide the bars). The threshold test therefore acts as a two-state switch.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.1f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    /**
     * Lets the show and hide animations run only on a change of state, not on every scroll event.
     */
    private boolean mIsTheTitleVisible = false;
    /**
     * Holds the bus subscription from onResume until onPause or the next onResume disposes it.
     */
    private Disposable mBusDisposable;
    @NonNull
    public final static String FAVORITE_DETAIL = "FAVORITE_DETAIL";
    @NonNull
    public final static String SEARCH_DETAIL = "SEARCH_DETAIL";
    /**
     * A true value lets the share, analytics and search-bar steps run even when the expert's
     * display name differs from the title taken from the arguments.
     */
    boolean isSearchResult = false;
    private List<Integer> listingNos = new ArrayList<>();
    /**
     * callOrFavorite picks the deferred action: true means call, false means favorite.
     * delayedAction is set in setArguments and used up once in onViewCreated.
     */
    boolean callOrFavorite, delayedAction;


    /**
     * Counts the rows added before the overall-ratings row, so after a rebuild it equals that
     * row's index. For example, with only the fixed rows and no recommendations the rows are
     * header 0, actions 1, zodiac 2, rating label 3 and ratings 4, which gives mRatingPos 4. The
     * runnable then scrolls to row 5.
     */
    private int mRatingPos;
    private Runnable scrollRunnable = () -> {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(mRatingPos + 1);
        }
    };

    /**
     * Either a player created and released by this fragment, or the pager's shared player when
     * this fragment sits inside a parent.
     */
    private MediaPlayer mMediaPlayer;
    private WeakReference<MediaPlayer> mWeakReferenceMediaPlayer;
    /**
     * Stays true until the first prepare finishes. onPause sets it back to true only when all of
     * its early-return checks pass.
     */
    private boolean mMpFirstStart = true;
    private Disposable mDisposable;
    /**
     * Index the video row received when the rows were last built.
     */
    private int mVideoPlayerPosition;
    /**
     * Index of the audio row; 0 means there is none yet. The header always takes row 0, so a real
     * audio row never has index 0.
     */
    private int mMediaPlayerPosition;
    /**
     * Duration reported by the prepared player; 0 means it is not known yet, and the UI code then
     * asks the player directly.
     */
    private int mDuration = 0;
    /**
     * Set by a tap on play and cleared when playback actually starts. This lets an asynchronous
     * prepare start playback only if the user asked for it.
     */
    private boolean mMpButtonPlayPressed = false;
    private boolean mMpPrepared = false;


    @Override
    public void setArguments(@Nullable final Bundle args) {
        super.setArguments(args);
        // Cleared first, so a deferred action from earlier arguments never fires for this bundle.
        delayedAction = false;

        // Reading the bundle may throw; any exception is passed to
        // Extensions.toCrashlyticsAndLogout instead of stopping the setup.
        try {
            ContentItemForDetails receivedExpert = args.getParcelable("ContentItemForList");
            listingNo = args.getString("LISTING_NO");
            // An expert passed in the arguments is adopted only when the push-parameter flag is
            // present. Otherwise only the listing number is taken, and the expert arrives later
            // from the presenter.
            if (receivedExpert != null && args.getBoolean(AccengageParameterReceiver.TAG)) {
                expertDetails = receivedExpert;
                setHasNotificationToExpertDetails();
                startedExpertDetailsFromPushNotification = true;
                LocalUser.expertDetailTitle = null;
            }
        } catch (Exception ex) {
            Extensions.toCrashlyticsAndLogout(ex);
        }
        // At this point getArguments returns the bundle that super.setArguments just stored.
        if (getArguments() != null) {
            expertName = getArguments().getString("EXPERT_NAME");
        }

        // Deferred actions apply only to signed-in users; in guest mode the flag stays false.
        if (args.getBoolean("DelayedAction") && !LocalUser.isInGuestMode()) {
            callOrFavorite = args.getBoolean("CallAction");
            delayedAction = true;
            ContentItemForDetails receivedExpert = args.getParcelable("ContentItemForList");
            // Falls back to LocalUser.currentExpert, which sendToLoginPage and goToLogin store
            // before showing the login dialog.
            if (receivedExpert == null && LocalUser.currentExpert != null) {
                receivedExpert = LocalUser.currentExpert;
            }
            // The listing number is taken from the expert only when the arguments did not already
            // give one.
            if (receivedExpert != null && listingNo == null) {
                listingNo = receivedExpert.getListingNo();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Records the screen-view analytics event on every attach.
        EventTracker.getInstance().track(
                getString(R.string.gA_Screen_Name_Expert_Details),
                getString(R.string.gA_Category_OnClick),
                getString(R.string.gA_Event_Done),
                getString(R.string.gA_Screen_Name_Expert_Details_Image)

        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields. The presenter, bus and media model stay null until this runs,
        // so it must come before onViewCreated.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner stays up until one of the load callbacks hides it.
        showLoadingIndicator(true);
    }


    @Override
    public void onViewCreated(@NonNull View inflate, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(inflate, savedInstanceState);
        // The view must be registered before any fetch below, so that results have somewhere to
        // go.
        setPresenter();

        if (getArguments() != null) {
            // A fetch starts right away only when both an expert and the listing-number list were
            // passed. The product parent group comes from the call product, or is 0 when there is
            // none.
            ArrayList<Integer> receivedListingNos = getArguments().getIntegerArrayList("LISTING_NOS");
            if (expertDetails != null && receivedListingNos != null) {
                listingNos = receivedListingNos;
                ProductsItem productsItem = ExpertExtensions.getCallProduct(expertDetails);
                int productTypeParent = productsItem != null && productsItem.getProductTypeParentGroup() != null ? productsItem.getProductTypeParentGroup() : 0;
                mExpertDetailsPresenter.fetchExpertDetails(listingNo, productTypeParent);
            } else {
                // Read only in this branch, so a bundle with an expert and LISTING_NOS leaves
                // isSearchResult false.
                isSearchResult = getArguments().getBoolean(SEARCH_DETAIL);
            }
            isFavoriteListParent = getArguments().getBoolean(FAVORITE_DETAIL);

            if(expertDetails != null && expertDetails.getListingDetail() != null) {
                MultimediaProfile multimediaProfile = MultimediaProfileExtensions.findProfile(
                        expertDetails.getListingDetail().getMultimediaProfile(),
                        MultimediaType.AUDIO);
                // The audio duration is fetched only while the presenter's duration is still
                // negative, which avoids repeated requests.
                if (multimediaProfile != null && mExpertDetailsPresenter.duration < 0) {
                    mExpertDetailsPresenter.fetchDuration(multimediaProfile);
                }
            }
        }

        initViewPager();

        UserProfile userProfile = LocalUser.getUserProfile();
        if (userProfile != null) {
            setGratisCall(userProfile.getGratisCall());
        }

        // The flag is cleared before the action runs, so the deferred call or favorite fires once
        // even if the view is created again. It runs after initViewPager, so the adapter exists by
        // then.
        if (delayedAction) {
            delayedAction = false;
            if (callOrFavorite) callButtonClickListener();
            else onFavoriteActionClick();
        }
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        // Details are fetched again on every resume. Before any expert has loaded, the product
        // parent group is 0. updateViews below can start a second fetch for the same expert.
        if (listingNo != null && !listingNo.isEmpty()) {
            int productTypeParent = 0;
            if (expertDetails != null) {
                ProductsItem callproduct = ProductItemExtensions.findProduct(expertDetails.getProducts(), ProductType.CALL);
                productTypeParent = callproduct != null && callproduct.getProductTypeParentGroup() != null ? callproduct.getProductTypeParentGroup() : 0;
            }
            mExpertDetailsPresenter.fetchExpertDetails(listingNo, productTypeParent);
        }
        initViewPager();

        // A top-level fragment gets a new player, which is prepared only when play is pressed.
        // Inside the pager it borrows the pager's static player through a weak reference and
        // prepares or resumes it now.
        if (getParentFragment() == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mWeakReferenceMediaPlayer = new WeakReference<>(ExpertDetailsPagerFragment.mMediaPlayer);        //  getting MediaPlayer link from its owner
            mMediaPlayer = mWeakReferenceMediaPlayer.get();
            initPlayer();
        }

        // super.onResume runs only after the player is set up.
        super.onResume();
        // Any earlier subscription is disposed before subscribing again, so each bus event is
        // handled once.
        autoUnsubBus();
        subscribeBus();

        updateViews();
        updateActionBar();
        changeSearchBarVisibility(false);
        // The activity's app bar and search bar are hidden while this screen shows its own
        // toolbar.
        if (requireActivity().findViewById(R.id.appbar) != null) {
            requireActivity().findViewById(R.id.appbar).setVisibility(View.GONE);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Stops the progress timer and broadcasts STOP_PLAYER while the bus subscription is still
        // open. The subscription is disposed right after.
        stopUpdatePlayerUI();
        mEventBus.send(BusEvents.STOP_PLAYER);
        super.onPause();
        autoUnsubBus();

        UserProfile profile = LocalUser.getUserProfile();
        // Each early return leaves the search bar hidden and mMpFirstStart unchanged. Both are
        // restored only when a profile, an expert and a favorites list exist and the title check
        // passes.
        if (profile == null) return;
        if (expertDetails == null) {
            return;
        }
        if (profile.getFavoriteListings() == null) {
            return;
        }

        if (!Objects.equals(expertDetails.getDisplayName(), getTitle())&& !isSearchResult) return;
        changeSearchBarVisibility(true);
        mMpFirstStart = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener and adapter lets the RecyclerView drop its row views. The adapter
        // is attached again in initViewPager.
        recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.setAdapter(null);
        // Returning true makes change animations reuse the same view holder instead of creating a
        // second one for the change.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        // Only a player created here is released. A borrowed player belongs to the pager, so only
        // the weak reference to it is cleared.
        if (getParentFragment() == null && mMediaPlayer != null) mMediaPlayer.release();
        if (mWeakReferenceMediaPlayer != null) mWeakReferenceMediaPlayer.clear();

        // Runs on every stop. The next onResume starts new fetches.
        mExpertDetailsPresenter.onDestroy();
    }

    public void setGratisCall(boolean gratisCall) {
        this.gratisCall = gratisCall;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_detailed_expert;
    }

    @Override
    public void localize() {

    }

    @Override
    protected BelrozoClient<?>[] getClients() {
        // This screen registers no network clients of its own.
        return new BelrozoClient[0];
    }

    @Override
    public boolean shouldLockMenu() {
        return true;
    }

    @Override
    public void onUpdateProgress() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again on both hide and show, since updateViews does not check the hidden state.
        updateViews();
    }


    @Override
    public String getTitle() {
        // Name taken from the EXPERT_NAME argument, or "" when it is missing. Several checks
        // compare it with the loaded expert's display name.
        return expertName == null ? "" : expertName;
    }

    @Override
    public String getScreenName() {
        // Returns "" while the fragment has no context.
        String screenName = "";
        if (getContext() != null) {
            screenName = getContext().getString(R.string.gA_Screen_Name_Expert_Details);
        }
        return screenName;
    }

    private void setPresenter() {
        mExpertDetailsPresenter.setView(this);
    }

    private void initViewPager() {
        // Resets the two row indexes to 0, so audio UI updates are skipped until
        // updateExpertDetails has rebuilt the rows.
        if (expertDetails != null) {
            updateExpertImage(expertDetails.getPhoto(), expertDetails.getFacePosition());
        }
        if (adapter == null) {
            adapter = new DetailsAdapter();
        }
        adapter.setOnItemClickListener(createOnItemClickListener());
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(mScrollListener);
        mRatingPos = 0;
        mMediaPlayerPosition = 0;
    }

    private OnItemClickListener<Object> createOnItemClickListener() {
        // Every row click goes through doClickAction with the data, the view that was clicked and
        // the row position.
        return (data, target, position) -> doClickAction(data, target, position);
    }

    private void doClickAction(Object data, View view, int position) {
        // A click without a target view counts as a ratings tap only when it is on row 1; any
        // other position is ignored.
        if (view == null) {
            if (position == 1) {
                onRatingViewClicked();
            }
            return;
        }
        switch (view.getId()) {
            case R.id.ratings_view:
                onRatingViewClicked();
                break;
            case R.id.expert_favorite_icon:
                onFavoriteActionClick();
                break;
            case R.id.expert_notifications_icon:
                onNotificationActionClick();
                break;
            case R.id.rowActionsButton:
                handleActionButtonClick();
                break;
            case R.id.expandable_btn_show_more:
                // When the notes row collapses, the list scrolls back three rows so the start of
                // the text shows again. For example, position 5 goes to 3, and position 2 is
                // clamped to 0.
                if (data instanceof String && ((String) data).equals(ExpertProfileExpandableNotesPresenter.ExpandableTypes.COLLAPSED.name())) {
                    recyclerView.smoothScrollToPosition(Math.max(position - 3, 0));
                }
                break;
            case R.id.expert_btnplay_layout:
            case R.id.expert_btnplay_audio_player:
                // Marks the tap so that, if the player still has to prepare, the prepared listener
                // will start playback.
                mMpButtonPlayPressed = true;
                if (mMediaPlayer.isPlaying()) {
                    performOnPause();
                } else {
                    performOnPlay();
                }
                break;
        }
    }

    private void handleActionButtonClick() {
        // The chosen action is read from an intent extra whose key is the ActionTypes class name;
        // actionButtonClick writes that value. Enum.valueOf throws IllegalArgumentException when
        // the upper-cased text matches no constant.
        if (getActivity() == null || getActivity().getIntent() == null) return;
        String actionIntent = getActivity().getIntent().getStringExtra(ActionTypes.class.getSimpleName());
        if (actionIntent == null) return;
        ActionTypes actionTypes = ActionTypes.valueOf(actionIntent.toUpperCase());
        switch (actionTypes) {
            case CALL:
                callButtonClickListener();
                break;
            case TIMED:
                timedButtonClickListener();
                break;
            case MAIL:
                mailButtonClickListener();
                break;
            case CHAT:
                // Chat goes on only when the expert has a chat product.
                if (expertDetails != null) {
                    ProductsItem chatProduct = ExpertDetailsActionsViewHelper.findAndGetSpecificProduct(expertDetails, ActionTypes.CHAT);
                    if (chatProduct != null) {
                        chatButtonClickListener();
                    }
                }
                break;
        }
    }

    public void updateViews() {
        // Nothing happens until the expert's listing number is known. The adjust screen-visit
        // event is sent only when the title matches the display name or the screen came from
        // search.
        if (expertDetails != null && expertDetails.getListingNo() != null) {
            showLoadingIndicator(true);
            ProductsItem callproduct = ProductItemExtensions.findProduct(expertDetails.getProducts(), ProductType.CALL);
            int productTypeParent = callproduct != null && callproduct.getProductTypeParentGroup() != null ? callproduct.getProductTypeParentGroup() : 0;
            mExpertDetailsPresenter.fetchExpertDetails(expertDetails.getListingNo(), productTypeParent);
            updateFavoriteImage();

            if (!Objects.equals(expertDetails.getDisplayName(), getTitle())&& !isSearchResult) return;

            AdjustHelper.trackEventWithToken(getString(R.string.ScreenVisit_ReaderProfile));

        }
    }

    private void showLoadingIndicator(boolean show)
    {
        // Tolerates an unbound view, because the load callbacks may arrive when no view is
        // present.
        if(loadingIndicator != null)
        {
            loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    private void initBottomBar(ContentItemForDetails expert) {
        // The footer's ActionButtonsFragment is a child fragment. If it is not present, the footer
        // buttons get no expert and no click callback.
        ActionButtonsFragment actionButtonsFragment = (ActionButtonsFragment) getChildFragmentManager().findFragmentById(R.id.footerView);
        if (actionButtonsFragment != null) {
            actionButtonsFragment.initActionElements(expert, actionButtonClick, false);
        }
    }

    private void setPriceAndPromotion() {
        if (expertDetails == null) return;
    }

    @Override
    public void setFonts() {
        // Sets the toolbar rating text and both promotion labels to the special regular and medium
        // fonts.
        ViewExtensions.setFont(toolBarTextAverage, FontType.REGULAR_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(promotionTextLabel, FontType.MEDIUM_AUTO_SPECIAL.getFont());
        ViewExtensions.setFont(promotionHeader, FontType.MEDIUM_AUTO_SPECIAL.getFont());
    }

    /**
     * Sets the promotion label. Guests whose call product group is not 100 see only the free-call
     * text, or under DebugMenu.isCircle a fixed-rate text for 10 minutes at the stationary price.
     * Otherwise the intro, HPA and fixed-price promotions are gathered into one list, which is
     * shown as joined text unless the call is free.
     */
    private void showPromotionBannerByExpert(boolean isFreeCall, boolean isPromotion, Price prices) {
        if (expertDetails == null) return;
        ProductsItem callProduct = ProductItemExtensions.findProduct(expertDetails.getProducts(), ProductType.CALL);
        if (callProduct == null || callProduct.getProductTypeParentGroup() == null) return;
        ArrayList<Promotion> promotions = ViewHelper.getPromotions(expertDetails);

        if (LocalUser.isInGuestMode() && callProduct.getProductTypeParentGroup() != 100) {
            if (!DebugMenu.isCircle()) {
                promotionTextLabel.setText(Localization.getString(
                        DebugMenu.isViversum() ? R.string.viv_expert_detail_promotion_free_call : R.string.expert_detail_promotion_free_call
                ));
            } else {
                String message = ViewHelper.formatPromotion(Promotion.Type.FixedRateMinutes, 10, prices.getStationary());
                promotionTextLabel.setText(message);
            }
            return;
        }

        Promotion introPromotion = ViewHelper.getIntroPromotion();
        if (introPromotion != null && !DebugMenu.isCircle()) {
            int productParentGroup = callProduct.getProductTypeParentGroup();
            // For group 102 a new promotion with the stationary price as its fee is added instead
            // of the intro promotion itself.
            if (productParentGroup == 102) {
                Promotion promotionFixedPrice = new Promotion();
                promotionFixedPrice.setPromotionType(ViewHelper.getPromotionTypeByProductTypeParentGroup(102));
                promotionFixedPrice.setPromotionFee(String.valueOf(prices.getStationary()));
                promotions.add(promotionFixedPrice);
            } else {
                promotions.add(introPromotion);
            }
        }

        Promotion hpaPriomotion = ViewHelper.getHPAPromotion();
        // The HPA promotion is added only under DebugMenu.isViversum and only for group 102, again
        // priced at the stationary rate.
        if (hpaPriomotion != null && DebugMenu.isViversum()) {
            int productParentGroup = callProduct.getProductTypeParentGroup();
            if (productParentGroup == 102) {
                Promotion promotionHPA = new Promotion();
                promotionHPA.setPromotionType(ViewHelper.getPromotionTypeByProductTypeParentGroup(102));
                promotionHPA.setPromotionFee(String.valueOf(prices.getStationary()));
                promotions.add(promotionHPA);
            }
        }

        Promotion promotionByProductType = ViewHelper.getPromotionByProductTypeParentGroup(callProduct.getProductTypeParentGroup());
        // A fixed-price promotion for the product group is added only when the list does not
        // already contain it, which avoids duplicate text.
        if (promotionByProductType != null
                && promotionByProductType.getPromotionType() == Promotion.Type.FixedPrice
                && !promotions.contains(promotionByProductType)) {
            promotions.add(promotionByProductType);
        }

        // For a free call the Circle variant leaves the label unchanged, and the free-call text
        // appears only when isPromotion is true. A paid call shows the joined list, and nothing is
        // set when the list or the resulting text is empty.
        if (isFreeCall) {
            if (DebugMenu.isCircle()) return;
            if (isPromotion) {
                promotionTextLabel.setText(Localization.getString( // set call free promo string
                        DebugMenu.isViversum() ? R.string.viv_expert_detail_promotion_free_call : R.string.expert_detail_promotion_free_call
                ));
            }
        } else {
            if (promotions.size() == 0) return;
            String promo = ViewHelper.textFromPromosArray(promotions);
            if (TextUtils.isEmpty(promo)) return;
            promotionTextLabel.setText(promo);
        }
    }

    private void updateAvailabilityViews(AvailabilityType availability) {
        // Shows the icon that ViewHelper picks for the call product's availability.
        availableIcon.setImageDrawable(ViewHelper.getDrawableForCallAvailability(availability));
    }

    /**
     * A public no-argument constructor is needed so the framework can recreate the fragment.
     */
    public DetailedExpertFragment() {

    }

    /**
     * Footer buttons store their product type in the activity intent first. They then take the
     * same path as the row action button.
     */
    private ActionButtonClick actionButtonClick = (view, contentItemForDetails, type) -> {
        ExpertDetailsActionsViewHelper.setActionButtonIntentVal(view.getContext(), type.getProductType());
        handleActionButtonClick();
    };

    void callButtonClickListener() {
        // The adjust event is sent for every call tap, before the guest check.
        AdjustHelper.trackEvent(getString(R.string.expertDetailsFragmentGreenCallButtonPressed));
        if (LocalUser.isInGuestMode()) sendToLoginPage(ActionTypes.CALL);
        else navigateToSpecificFragment(ActionTypes.CALL);
    }

    void mailButtonClickListener() {
        if (LocalUser.isInGuestMode()) sendToLoginPage(ActionTypes.MAIL);
        else navigateToSpecificFragment(ActionTypes.MAIL);
    }

    void chatButtonClickListener() {
        if (LocalUser.isInGuestMode()) sendToLoginPage(ActionTypes.CHAT);
        else navigateToSpecificFragment(ActionTypes.CHAT);
    }

    void timedButtonClickListener() {
        if (LocalUser.isInGuestMode()) sendToLoginPage(ActionTypes.TIMED);
        else navigateToSpecificFragment(ActionTypes.TIMED);
    }

    /**
     * No second login dialog opens while the login screen is already current. The pending action
     * is recorded before the expert check, so it is set even when no dialog appears. The expert is
     * kept as LocalUser.currentExpert, which the login screen opened from the dialog goes by.
     */
    private void sendToLoginPage(ActionTypes actionButton) {
        if (currentFragment() instanceof LoginFragment) {
            Logger.v(tag(), "Login fragment call dialog!");
        } else {
            LocalUser.actionButton = actionButton;
            if (expertDetails == null) return;
            LocalUser.currentExpert = expertDetails;
            // The lambda given to the dialog runs the same action again through
            // navigateToSpecificFragment.
            DialogFactory.createLoginDialog(() -> navigateToSpecificFragment(actionButton), expertDetails.getListingNo(), true).show();
        }
    }

    public void navigateToSpecificFragment(ActionTypes actionButton) {
        // Without a loaded expert, no action can be taken.
        if (expertDetails == null) return;
        Logger.v(tag(), "[navigateToSpecificFragment]");
        ProductsItem productsItem;
        switch (actionButton) {
            case CALL:
                productsItem = ExpertExtensions.getCallProduct(expertDetails);
                // A call goes on only when the call product exists and has a parent group;
                // openExpertCallOrCallback then chooses between the call and callback screens.
                if (productsItem != null && productsItem.getProductTypeParentGroup() != null) {
                    openExpertCallOrCallback();
                }
                break;
            case TIMED:
                showTimedFragment();
                break;
            case MAIL:
                showCreateNewMailFragment();
                break;
            case CHAT:
                productsItem = ExpertExtensions.getChatProduct(expertDetails);
                // Chat needs a chat product with a parent group and an availability status other
                // than NOT_AVAILABLE.
                if (productsItem == null || productsItem.getProductTypeParentGroup() == null) return;
                if(productsItem.getAvailability().equals(AvailabilityType.NOT_AVAILABLE.getStatus())) return;
                FragmentProvider.showStartChatFragment((GeneralBaseActivity) getActivity(), expertDetails.getListingNo());
                break;
        }
    }

    private void showTimedFragment(){

    }

    private void showCreateNewMailFragment() {
        // Builds a draft in the inbox folder, marked as created from this page. Its sender's
        // member id is the generated expert id. Without an expert, the sender has no member id.
        ContentItem contentItem = new ContentItem();
        contentItem.setFolder(ColumnType.INBOX.getFolderName());
        contentItem.setCreatedFromDetaledPage(true);
        Sender sender = new Sender();
        if (expertDetails != null) {
            sender.setMemberId(ExpertExtensions.generateExpertId(expertDetails));
        }
        contentItem.setSender(sender);
        FragmentProvider.showCreateDetailsFragment((GeneralBaseActivity) getActivity(), contentItem,true);
    }

    public void openExpertCallOrCallback() {
        // Returns when the fragment is detached, because the navigation below calls
        // requireActivity, which would throw.
        if (!isAdded()) {
            return;
        }

        if (expertDetails != null) {
            ProductsItem callProduct = ExpertExtensions.getCallProduct(expertDetails);
            if (callProduct == null) return;
            // Only the AVAILABLE status opens the call screen; every other status opens the
            // callback screen.
            if (callProduct.getAvailability().equals(AvailabilityType.AVAILABLE.getStatus())) {
                navigateToExpertCallFragment();
            } else {
                navigateToExpertCallbackFragment();
            }
        }
    }

    public void navigateToExpertCallbackFragment() {
        final GeneralBaseExpertCallFragment expertCallFragmentTemp = new ExpertCallbackFragment();
        Bundle params = new Bundle();
        // Passes the expert and its listing number under the keys that setArguments reads.
        // Navigation errors are logged and the screen stays as it is.
        if (expertDetails != null) {
            params.putParcelable("ContentItemForList", expertDetails);
            params.putString("LISTING_NO", String.valueOf(expertDetails.getListingNo()));
        }
        expertCallFragmentTemp.setArguments(params);
        try {
            changeFragmentByAddingToBackstack(requireActivity(), expertCallFragmentTemp);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


    public void navigateToExpertCallFragment() {
        final GeneralBaseExpertCallFragment expertCallFragmentTemp = new ExpertCallFragment();
        Bundle params = new Bundle();
        params.putParcelable("ContentItemForList", expertDetails);
        // Uses the fragment's own listingNo; String.valueOf turns a null value into the text
        // "null".
        params.putString("LISTING_NO", String.valueOf(listingNo));
        expertCallFragmentTemp.setArguments(params);
        try {
            changeFragmentByAddingToBackstack(requireActivity(), expertCallFragmentTemp);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


    private void setHasNotificationToExpertDetails() {
        if (expertDetails != null) {
            expertDetails.setHasNotification(expertDetails.getHasNotification());
        }
    }

    @Override
    public void onExpertLoaded(ContentItemForDetails exprtDetails) {
        // The spinner is hidden and the expert stored even when the fragment is detached, so a
        // later resume starts from this data. The view updates after the isAdded check need an
        // attached fragment.
        showLoadingIndicator(false);
        expertDetails = exprtDetails;
        if(expertDetails != null && expertDetails.getListingDetail() != null) {
            MultimediaProfile multimediaProfile = MultimediaProfileExtensions.findProfile(
                    expertDetails.getListingDetail().getMultimediaProfile(),
                    MultimediaType.AUDIO);
            if (multimediaProfile != null && mExpertDetailsPresenter.duration < 0) {
                mExpertDetailsPresenter.fetchDuration(multimediaProfile);
            }
        }
        setHasNotificationToExpertDetails();
        if (!isAdded()) {
            return;
        }
        updateActionBar();
        ProductsItem callProduct = ExpertExtensions.getCallProduct(expertDetails);
        if (callProduct != null) {
            // The availability icon changes only when a call product exists.
            AvailabilityType availability = callProduct.whatIsAvailability(callProduct.getAvailability());
            updateAvailabilityViews(availability);
        }
        setPriceAndPromotion();

        // Rebuilds every row first, and only then refreshes the favorite icon. updateFavoriteImage
        // updates row 0, which must exist by then.
        updateExpertDetails();
        updateFavoriteImage();
    }

    @Override
    public void onExpertFailedToLoad(Exception exception) {
        // A failed load is reported through Extensions.toCrashlyticsAndLogout, and the screen then
        // goes back.
        showLoadingIndicator(false);
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
        onBackPressed();
    }

    @Override
    public void onExpertDetailsLoaded(ContentItemForDetails exprtDetails) {
        showLoadingIndicator(false);
        // Only stores the expert; the rows are not rebuilt here.
        expertDetails = exprtDetails;
        setHasNotificationToExpertDetails();
    }

    @Override
    public void onExpertDetailsFailedToLoad(Throwable throwable) {
        showLoadingIndicator(false);
        throwable.printStackTrace();
        Extensions.toCrashlyticsAndLogout(throwable);
    }

    private void updateExpertDetails() {
        if (expertDetails == null) return;
        // Clears every row and resets the ratings-row counter. The rows below are added in a fixed
        // order, and mRatingPos grows with each one up to the overall-rating label.
        adapter.clear();
        mRatingPos = 0;
        updateExpertImage(expertDetails.getPhoto(), expertDetails.getFacePosition());
        if (expertDetails.getRatingAverage() != null && expertDetails.getRatingAverage().getRatingValue() != null) {
            String average = ExpertExtensions.generateRating(expertDetails);
            toolBarTextAverage.setText(average);
            toolBarStarsAverage.setRating(expertDetails.getRatingAverage().getRatingValue().floatValue());
        }
        ExpertDetailsActionsViewHelper.showPromotionBannerByExpert(promotionTextLabel, expertDetails, R.color.promotion);
        // Row 0 must stay the header, because the favorite and notification code refresh it by
        // index 0.
        adapter.add(expertDetails, ExpertHeaderPresenter.class); // position 0
        mRatingPos++;
        adapter.add(expertDetails, ExpertProfileActionsPresenter.class); //position 1, actions button
        mRatingPos++;
        initBottomBar(expertDetails);
        // Snaps the toolbar and footer off screen at once. The scroll listener brings them back.
        hideToolbars();
        adapter.add(expertDetails, ExpertProfileCallsRatingZodiacPresenter.class);
        mRatingPos++;
        //Notes
        ListingDetail listingDet = expertDetails.getListingDetail();
        if (listingDet != null && expertDetails.getListingDetail().getPersonalNote() != null) {
            PersonalNote personalNote = listingDet.getPersonalNote();
            // The note appears only with non-empty text and a timestamp whose decimal form has
            // more than 12 digits. For example, a 13-digit timestamp passes and a 10-digit one is
            // skipped. Each accepted note adds a date row and a text row.
            if (personalNote != null && personalNote.getText() != null && personalNote.getTextTimestamp() != null &&
                    !TextUtils.isEmpty(personalNote.getText()) && String.valueOf(personalNote.getTextTimestamp()).length() > 12) {
                String noteDate = TimeDateUtils.INSTANCE.generateDateTimeExpertDetail(personalNote.getTextTimestamp());
                adapter.add(noteDate, ExpertProfileNotesPresenter.class);
                mRatingPos++;
                adapter.add(personalNote.getText(), ExpertProfileDescriptionLabelPresenter.class);
                mRatingPos++;
            }
        }
        //Expert titleDescription
        if (listingDet != null && expertDetails.getTitleDescription() != null && !expertDetails.getTitleDescription().isEmpty()) {
            // This section needs listing details and a non-empty title description. The long
            // description is converted from HTML, and its expandable row is added only when the
            // text is not empty.
            String aboutNote = Localization.getString(R.string.expert_detail_header_title_about_me);
            adapter.add(aboutNote, ExpertProfileLabelPresenter.class);
            mRatingPos++;
            String aboutMeDescription = expertDetails == null ? "" : expertDetails.getTitleDescription();
            adapter.add(aboutMeDescription, ExpertProfileDescriptionLabelPresenter.class);
            mRatingPos++;
            String aboutMe = StringFormatter.convertHtmlToString(listingDet.getDescription());
            if (!aboutMe.equals("")) {
                adapter.add(aboutMe, ExpertProfileExpandableNotesPresenter.class);
                mRatingPos++;
            }
        }
        //Video profile
        MultimediaProfile videoMultimediaProfile = ExpertExtensions.findMultimediaProfile(expertDetails, MultimediaType.VIDEO);
        // A video section is added only when a video profile with a URL exists. getItemCount, read
        // before the add, is the index the video row is about to get.
        if (videoMultimediaProfile != null && videoMultimediaProfile.getUrl() != null) {
            String videoHeader = Localization.getString(R.string.expert_list_video_profile_header);
            adapter.add(videoHeader, ExpertProfileLabelPresenter.class);
            mRatingPos++;
            mVideoPlayerPosition = adapter.getItemCount();
            String videoUrl = videoMultimediaProfile.getUrl();
            adapter.add(videoUrl, ExpertProfileVideoPlayerPresenter.class);
            mRatingPos++;
        }
        //Audio profile
        MultimediaProfile audioMultimediaProfile = ExpertExtensions.findMultimediaProfile(expertDetails, MultimediaType.AUDIO);
        // The audio row's index is recorded in the same way for later UI updates. Its duration
        // comes from the profile when present, otherwise from the presenter. The first model is a
        // snapshot of the player, so mMediaPlayer must already be set, as onResume does.
        if (audioMultimediaProfile != null && audioMultimediaProfile.getUrl() != null) {
            String audioHeader = Localization.getString(R.string.expert_list_audio_profile);
            adapter.add(audioHeader, ExpertProfileLabelPresenter.class);
            mRatingPos++;
            mMediaPlayerPosition = adapter.getItemCount();
            int duration = audioMultimediaProfile.getDuration() != null ? audioMultimediaProfile.getDuration() : mExpertDetailsPresenter.duration;
            MediaPlayerModel mediaPlayerModel = new MediaPlayerModel(mMediaPlayer.isPlaying(), duration, mMediaPlayer.getCurrentPosition(), MediaPlayerUtils.determinePlayerState(mMediaPlayer));
            adapter.add(mediaPlayerModel, ExpertProfileAudioPlayerPresenter.class);
            mRatingPos++;
        }
        //Advice_Area
        if (listingDet != null && listingDet.getAdviceAreas() != null && !listingDet.getAdviceAreas().isEmpty()) {
            // Each advice area and each advice method gets its own row under a header; empty or
            // missing lists add nothing.
            String adviceAreaHeader = Localization.getString(R.string.expert_detail_header_title_advice_area);
            adapter.add(adviceAreaHeader, ExpertProfileLabelPresenter.class);
            mRatingPos++;
            for (AdviceArea area : listingDet.getAdviceAreas()) {
                adapter.add(area, ExpertProfileMethodAndAreaPresenter.class);
                mRatingPos++;
            }
        }
        //Advice_Method
        if (listingDet != null && listingDet.getAdviceMethods() != null && !listingDet.getAdviceMethods().isEmpty()) {
            String adviceMethodHeader = Localization.getString(R.string.expert_detail_header_title_advice_method);
            adapter.add(adviceMethodHeader, ExpertProfileLabelPresenter.class);
            mRatingPos++;
            for (AdviceMethod method : listingDet.getAdviceMethods()) {
                adapter.add(method, ExpertProfileMethodAndAreaPresenter.class);
                mRatingPos++;
            }
        }
        //Expert alternate
        if (!isFavoriteListParent) {
            String recomendation = Localization.getString(R.string.expert_detail_header_title_recommendation);
            adapter.add(recomendation, ExpertProfileLabelPresenter.class);
            mRatingPos++;
            List<ContentItemForList> alternate = localUser.getCachedExpertContentItems();
            adapter.add(alternate, ExpertAlternatePresenter.class);
            mRatingPos++;
        }

        // This is the last increment, so mRatingPos now equals the index of the
        // ExpertRatingsPresenter row added next. The ratings tap then scrolls one row past it.
        String ratingHeader = Localization.getString(R.string.expert_detail_label_overall_rating);
        adapter.add(ratingHeader, ExpertProfileLabelPresenter.class);
        mRatingPos++;
        // Rows from here on are not counted, so review rows never shift the ratings-scroll target.
        adapter.add(expertDetails, ExpertRatingsPresenter.class);
        //Ratings
        if (listingDet != null && listingDet.getRating() != null && listingDet.getRating().getReviews() != null
                && listingDet.getRating().getReviews().getContent() != null
                && !listingDet.getRating().getReviews().getContent().isEmpty()) {
            // A review header and one row per review are added only when the review list is
            // present and not empty.
            String ratingsHeader = Localization.getString(R.string.expert_detail_ratings_header);
            adapter.add(ratingsHeader, ExpertProfileLabelPresenter.class);
            for (ReviewContent rating : listingDet.getRating().getReviews().getContent()) {
                adapter.add(rating, ExpertRatingPresenter.class);
            }
        }
        //footer
        ReviewContent footer = new ReviewContent();
        // An empty ReviewContent is always the last row; it is drawn by the same rating presenter
        // as a footer.
        adapter.add(footer, ExpertRatingPresenter.class);
        adapter.notifyDataSetChanged();
    }


    private void hideToolbars() {
        // Moves both bars 1000 px with zero duration, so the change is immediate.
        mToolbar.animate().translationY(-1000).setDuration(0).start();
        mFooterView.animate().translationY(1000).setDuration(0).start();
    }

    private void updateExpertImage(String photoUrl, float facePosition) {
        // Loads the photo as a circle centred on the face position.
        ImageExtensions.loadCircularImage(toolBarExpertImage, photoUrl, facePosition);
    }

    @Override
    public void onProfileLoaded(UserProfile userProfile) {
        // Stores the currency and profile in LocalUser for other screens. Then the favorite icon
        // is matched to the loaded expert's flag.
        LocalUser.setCurrency(userProfile.getCurrency());
        LocalUser.setUserProfile(userProfile);
        if (expertDetails != null) {
            setFavoriteIcon(expertDetails.isFavorite());
        }
    }

    @Override
    public void onProfileFailedToLoad(Exception exception) {
        exception.printStackTrace();
        Extensions.toCrashlyticsAndLogout(exception);
    }

    private void updateFavoriteImage() {
        // Guests never see a favorite state. The drawable id is kept as the root view's tag, and
        // the header row is refreshed only when rows exist.
        if (LocalUser.isInGuestMode()) return;
        boolean isFavorite = false;
        if (expertDetails != null) {
            isFavorite = expertDetails.isFavorite();
            expertDetails.setFavorite(isFavorite);
        }
        int favoriteIcon = updateFavoriteIconImage(isFavorite);
        rootView.setTag(favoriteIcon);
        if(adapter.getItemCount() > 0) adapter.update(0, expertDetails);
    }

    private int updateFavoriteIconImage(boolean isFavorite) {
        // A filled red star for a favorite, an outlined star otherwise. Returns the resource id so
        // callers can tag the root view with it.
        int imageRes = isFavorite ? R.drawable.ic_star_red_small : R.drawable.ic_star_stroke_small;
        toolBarFavoriteIcon.setImageResource(imageRes);
       return imageRes;
    }

    @OnClick(R.id.toolbarExpertFavoriteIcon)
    public void onFavoriteActionClick() {
        // Guests get the login dialog instead.
        if (LocalUser.isInGuestMode()) {
            goToLogin();
            return;
        }
        if (expertDetails == null) return;
        // The icon zooms out and the expert's flag is flipped before the request is sent.
        // onFavoritesUpdated or onUpdateFavoriteFailed zooms it back in and settles the final
        // state.
        hideOut();
        if (expertDetails.isFavorite()) {
            expertDetails.setFavorite(false);
            updateFavorite(FavoriteRequest.UpdateType.removeExpertNo);
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_Details),
                    getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Button_Touched),
                    getString(R.string.gA_Label_Favorite_Remove_Expert));
        } else {
            expertDetails.setFavorite(true);
            updateFavorite(FavoriteRequest.UpdateType.addExpertNo);
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_Details),
                    getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Button_Touched),
                    getString(R.string.gA_Label_Favorite_Add_Expert));
        }
        // Updates the home-screen widget after each toggle.
        updateAppwidget();
    }

    private void onNotificationActionClick() {
        if (LocalUser.isInGuestMode()) {
            goToLogin();
            return;
        }
        // With push notifications enabled, the expert is subscribed when it has no notification
        // (or no expert is loaded) and unsubscribed otherwise. With them disabled, a dialog offers
        // to open the system notification settings.
        if (PermissionUtils.INSTANCE.checkIfPushNotificationsEnabled()) {
            if (expertDetails == null || !expertDetails.getHasNotification()) {
                mExpertDetailsPresenter.nmdsSubscribe(expertDetails);
            } else if (expertDetails != null && expertDetails.getHasNotification()) {
                mExpertDetailsPresenter.nmdsUnsubscribe(expertDetails);
            }
        } else if (getActivity() != null)
            DialogFactory.createAlertDialog(
                    Localization.getString(R.string.expert_detail_notification_permissions_needed)
                    , Localization.getString(R.string.expert_detail_notification_permissions_title),
                    () -> startActivity(PermissionUtils.INSTANCE.openPushNotificationSettings(getActivity()))
            ).show();
    }

    @Override
    public void updateNotificationIcon(Boolean isNotificationSet, boolean showPushMessage) {
        if (expertDetails != null) {
            // Refreshes the header row, which shows the notification state. The confirmation
            // dialog appears only when showPushMessage is true.
            adapter.update(0, expertDetails);
            String expertName = expertDetails != null && expertDetails.getDisplayName() != null ? expertDetails.getDisplayName() : "";
            if (showPushMessage) {
                showMessage(isNotificationSet ? R.string.expert_detail_notification_subscribtion : R.string.expert_detail_notification_unsubscribtion, expertName);
            }
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        // Every presenter error shows the same generic error dialog.
        Extensions.createErrorDialog(requireContext(), Localization.getString(R.string.error0)).show();
    }

    private void showMessage(int typeMessageResource, String expertName) {
        String message = Localization.getString(typeMessageResource);
        // The expert name is formatted into the localized message text.
        message = String.format(message, expertName);
        CustomDialog customDialog = DialogFactory.createSuccessDialog(message, null);
        customDialog.show();
    }

    private void goToLogin() {
        // Always records CALL as the pending action, even when the tap was on favorite or
        // notification. This fragment is passed as the success handler, so onSuccess runs after
        // login.
        LocalUser.actionButton = ActionTypes.CALL;
        if (expertDetails == null) return;
        LocalUser.currentExpert = expertDetails;
        CustomDialog dialog = DialogFactory.createLoginDialog(this, expertDetails.getListingNo(), true);
        dialog.setDescriptionText(Localization.getString(R.string.expert_detail_dialog_error_description));
        dialog.show();
    }

    private void updateFavorite(FavoriteRequest.UpdateType updateType) {
        // Guests never send favorite updates.
        if (LocalUser.isInGuestMode()) return;
        if (expertDetails != null) {
            mExpertDetailsPresenter.updateFavorites(expertDetails, updateType);
        }
    }

    @Override
    public void onFavoritesUpdated(List<ContentItemForList> contentItems) {
        if (expertDetails != null) {
            // Sets the flag to true first; determineFavoriteImage then recomputes it from the
            // returned list. The final state is therefore whether this listing number is in the
            // list; for example, after a removal, true is overwritten with false.
            expertDetails.setFavorite(true);
        }
        determineFavoriteImage(contentItems, true);
        showIn();
    }

    @Override
    public void onUpdateFavoriteFailed(FavoriteRequest.UpdateType updateType, Exception exception) {
        Extensions.toCrashlyticsAndLogout(exception);
        // Puts the icon back to its state before the failed change: a failed add shows
        // not-favorite and a failed remove shows favorite. The zoom-in runs in every case.
        if (updateType != null) {
            switch (updateType) {
                case addExpertNo:
                    setFavoriteIcon(false);
                    break;
                case removeExpertNo:
                    setFavoriteIcon(true);
                    break;
            }
        }
        showIn();
    }

    private void determineFavoriteImage(List<ContentItemForList> favorites, boolean isSuccess) {
        if (expertDetails == null) return;
        boolean isFound = false;
        // A linear scan by listing number. An expert with no listing number is compared as "", so
        // it matches only list items whose listing number is also "".
        for (ContentItemForList contentItem : favorites) {
            String listingId = expertDetails.getListingNo() != null ? expertDetails.getListingNo() : "";
            String itemListingId = contentItem.getListingNo();
            if (listingId.equals(itemListingId)) {
                isFound = true;
                break;
            }
        }
        setFavoriteIcon(isFound);
    }


    private void setFavoriteIcon(boolean isFavorite) {
        // Updates the toolbar icon, the root view's tag, the expert's flag and row 0 together, so
        // all of them show the same state.
        int favoriteIcon = updateFavoriteIconImage(isFavorite);
        rootView.setTag(favoriteIcon);
        if (expertDetails != null) {
            expertDetails.setFavorite(isFavorite);
            adapter.update(0, expertDetails);
            adapter.notifyItemChanged(0);
        }
    }


    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any scroll that leaves row 0 off the top shows the bars; scrolling back to row 0
            // hides them.
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem > 0) {
                handleToolbarTitleVisibility(PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR);
            } else {
                handleToolbarTitleVisibility(PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR - 1.0f);
            }
        }
    };


    private void handleToolbarTitleVisibility(float percentage) {

        // Showing slides both bars to 0 with a decelerating curve, the toolbar in 400 ms and the
        // footer in 270 ms. Hiding moves the toolbar up by its bottom coordinate and the footer
        // down by its bottom coordinate with an accelerating curve, in 400 and 600 ms.
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                mIsTheTitleVisible = true;
                mToolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(400).start();
                mFooterView.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(270).start();
            }
        } else if (mIsTheTitleVisible) {
            mIsTheTitleVisible = false;
            mToolbar.animate().translationY(mToolbar.getBottom() * -1).setInterpolator(new AccelerateInterpolator()).setDuration(400).start();
            mFooterView.animate().translationY(mFooterView.getBottom()).setInterpolator(new AccelerateInterpolator()).setDuration(600).start();
        }
    }


    private void onRatingViewClicked() {
        // Starts a smooth scroll of 1000 dp converted to pixels, then after 350 ms jumps straight
        // to the row after the overall ratings through scrollRunnable.
        recyclerView.smoothScrollBy(0, ScreenUtils.Companion.convertDpToPixel(1000, requireContext()));
        recyclerView.postDelayed(scrollRunnable, 350);
    }

    private void hideOut() {
        // Zooms the star out while a favorite request is pending; showIn reverses it.
        YoYo.with(Techniques.ZoomOutRight).duration(700).playOn(toolBarFavoriteIcon);
    }

    private void showIn() {
        YoYo.with(Techniques.ZoomInRight).duration(700).playOn(toolBarFavoriteIcon);
    }

    @Override
    public void onSuccess() {
        // Called after a successful login from goToLogin's dialog. It refreshes the star only
        // while the fragment is visible.
        if (!isVisible) return;
        updateFavoriteImage();
    }

    private void autoUnsubBus() {
        // Disposing is skipped when there is no subscription or it is already disposed.
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) mBusDisposable.dispose();
    }

    private void subscribeBus() {
        // Events are handled on the main thread. An error is logged, and in RxJava it also ends
        // the subscription until the next onResume subscribes again.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        it -> handlerBus(it),
                        error -> Logger.e(TAG, "ERROR: subscribeBus() in DetailedExpertFragment. Throwable message: " + error.getMessage())
                );
    }

    private void handlerBus(Object it) {
        if (it instanceof BusEvents) {
            // SHARE opens the share sheet; MEDIA_PLAYER_STOP rewinds, pauses and refreshes the
            // audio row.
            if (it == BusEvents.SHARE) {
                shareButtonClick();
            }
            if (it == BusEvents.MEDIA_PLAYER_STOP) {
                performOnEnd(true);
            }
        }
    }

    private void initPlayer() {
        if (expertDetails == null) return;
        MultimediaProfile audioMultimediaProfile = ExpertExtensions.findMultimediaProfile(expertDetails, MultimediaType.AUDIO);
        if (audioMultimediaProfile == null) return;
        // Resumes a paused player without preparing it again. This needs a position between 0 and
        // the duration, no playback running, and a start that is not the first. Before the prepare
        // finishes, the upper bound is 0, so the reset path is always taken. For example, duration
        // 60000 with position 15000 resumes from 15000 only if play was pressed.
        if (mMediaPlayer.getCurrentPosition() > 0
                && mMediaPlayer.getCurrentPosition() < (mMpPrepared ? mMediaPlayer.getDuration() : 0)
                && !mMediaPlayer.isPlaying() && !mMpFirstStart) {
            if (mMpButtonPlayPressed) {
                mMpButtonPlayPressed = false;
                mMediaPlayer.start();
                startUpdatePlayerUI();
            }
        } else {
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener afterwards.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Logger.e("MediaPlayer", "ERROR: what = " + what + "; etra = " + extra);
                return true;
            });

            mMediaPlayer.setOnCompletionListener((mp) -> {
            });

            mMediaPlayer.setOnPreparedListener((mp) -> {
                mMpPrepared = true;
                // Records the prepared state and duration and refreshes the audio row, so its
                // length shows before playback starts.
                mMediaPlayerModel = new MediaPlayerModel(mp.isPlaying(), mp.getDuration(), mp.getCurrentPosition(),
                        MediaPlayerUtils.determinePlayerState(mp));
                Logger.d("MediaPlayer", "Prepared");
                mDuration = mp.getDuration();
                updateMpUiByNotifyItemChanged();                                //  update MediaPlayer UI if needed
                if (mMpFirstStart) {
                    mMpFirstStart = false;
                    if (!mMpButtonPlayPressed) return;                  //  do not start playback automatically until play button pressed
                }

                if (mMpButtonPlayPressed) {
                    mMpButtonPlayPressed = false;
                    mp.start();
                    startUpdatePlayerUI();
                }
            });

            try {
                // reset returns the player to the idle state, the only state in which
                // setDataSource is allowed. prepareAsync then reports back through the prepared
                // listener set above.
                mMediaPlayer.reset();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setDataSource(MultimediaProfileExtensions.generateUrl(audioMultimediaProfile));
                mMediaPlayer.prepareAsync();
            } catch (IllegalArgumentException | IllegalStateException | IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    private void startUpdatePlayerUI() {
        // Any running timer is disposed first, so only one timer updates the row at a time. Ticks
        // arrive every 100 ms and are handled on the main thread.
        stopUpdatePlayerUI();
        Observable timer = Observable.interval(100, TimeUnit.MILLISECONDS);
        mDisposable = timer.observeOn(AndroidSchedulers.mainThread()).subscribe(
                (i) -> {
                    updateMpUiByAdapterHolder();
                }
        );
    }

    private void stopUpdatePlayerUI() {
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();        //  stop timer updating
    }

    private void performOnPlay() {
        // The play analytics event is sent once, until ExpertDetailsPagerFragment sets the shared
        // flag again.
        if (ExpertDetailsPagerFragment.mTrackClickPlayButton) {                          //  do it only once per time
            ExpertDetailsPagerFragment.mTrackClickPlayButton = false;
            EventTracker.getInstance().track(getString(R.string.gA_Screen_Name_Expert_Details_Player),
                    getString(R.string.gA_Category_OnClick),
                    getString(R.string.gA_Event_Success),
                    getString(R.string.gA_Label_Play_Clicked));
        }
        if (expertDetails == null) return;
        MultimediaProfile audioMultimediaProfile = ExpertExtensions.findMultimediaProfile(expertDetails, MultimediaType.AUDIO);
        // Playback is started only when an audio profile exists and nothing is playing. initPlayer
        // then resumes the player or prepares it.
        if (audioMultimediaProfile == null || mMediaPlayer.isPlaying()) return;
        initPlayer();
    }

    private void updateMpUiByAdapterHolder() {
        // Needs the adapter's audio holder, which exists only while that row is bound, and a
        // prepared player. When mDuration is not positive, the player's own duration sets the seek
        // bar maximum.
        if (adapter != null && adapter.mAudioHolder != null && mMpPrepared) {        //  if audio holder exists (visible on display)
            View holder = adapter.mAudioHolder.itemView;
            long timerData = MediaPlayerUtils.timerData(mMediaPlayer);
            int finalDuration = mDuration <= 0 ? mMediaPlayer.getDuration() : mDuration;
            (holder.findViewById(R.id.expert_seekbar_audio_player)).post(() -> ((ProgressBar) holder.findViewById(R.id.expert_seekbar_audio_player)).setMax(finalDuration));
            (holder.findViewById(R.id.expert_seekbar_audio_player)).post(() -> ((ProgressBar) holder.findViewById(R.id.expert_seekbar_audio_player)).setProgress((int) timerData));
            (holder.findViewById(R.id.expert_timer_audio_player)).post(() -> ((TextView) holder.findViewById(R.id.expert_timer_audio_player)).setText(MediaPlayerUtils.formatTime(timerData)));
            (holder.findViewById(R.id.expert_btnplay_audio_player)).post(() -> holder.findViewById(R.id.expert_btnplay_audio_player).setBackground(MediaPlayerUtils.getPlayButtonBackground(mMediaPlayer, getContext())));
            (holder.findViewById(R.id.expert_timer_progress_dialog)).post(() -> holder.findViewById(R.id.expert_timer_progress_dialog).setVisibility(View.INVISIBLE));
            // When playback has stopped, for example after a pause, the timer ends and the seek
            // bar goes back to 0.
            if (!mMediaPlayer.isPlaying()) {
                stopUpdatePlayerUI();
                (holder.findViewById(R.id.expert_seekbar_audio_player)).post(() -> ((ProgressBar) holder.findViewById(R.id.expert_seekbar_audio_player)).setProgress(0));
            }
        }
    }

    private void updateMpUiByNotifyItemChanged() {
        MediaPlayerModel.PlayerState playerState = MediaPlayerUtils.determinePlayerState(mMediaPlayer);
        // Skips the update until an audio row exists and the player is prepared. The row is
        // rebound with a new model, and any exception from the adapter is logged.
        if (mMediaPlayerPosition == 0 || !mMpPrepared) return;
        try {
            adapter.update(mMediaPlayerPosition, new MediaPlayerModel(mMediaPlayer.isPlaying(), mDuration == 0 ? mMediaPlayer.getDuration() : mDuration, mMediaPlayer.getCurrentPosition(), playerState));
            adapter.notifyItemChanged(mMediaPlayerPosition);
        } catch (Exception ex) {
            Logger.d("MediaPlayer", "Can't update media. Ex is: " + ex);
        }
    }

    private void performOnPause() {
        // Pausing keeps the position, so a later initPlayer call can resume from it.
        mMediaPlayer.pause();
        stopUpdatePlayerUI();
    }

    private void performOnEnd(boolean stopIfEnd) {
        // Does nothing before the first prepare. Otherwise it rewinds to 0, pauses when stopIfEnd
        // is true, stops the timer and rebinds the audio row.
        if (!mMpPrepared) return;
        try {
            mMediaPlayer.seekTo(0);
        } catch (Exception ex) {
            Logger.e(TAG, "ERROR in performOnEnd(). Exception: " + ex);
        }
        if (stopIfEnd) {
            mMediaPlayer.pause();
            updateMpUiByNotifyItemChanged();
        }
        stopUpdatePlayerUI();
        updateMpUiByNotifyItemChanged();
    }

    void shareButtonClick() {
        if (!isAdded()) return;
        // Sharing needs an attached fragment, a loaded expert and a title that matches the display
        // name, unless the screen came from search. The intent carries the message and two deep
        // links, each ending in the listing number.
        if (expertDetails == null || (!Objects.equals(expertDetails.getDisplayName(), getTitle()) && !isSearchResult)) {
            return;
        }
        Intent sharingIntent = ShareHelper.startShare(Localization.getString(R.string.share_reader_header),
                Localization.getString(R.string.share_reader_message) + "\n\n",
                AdjustHelper.getReaderDeeplinkAndroid() + expertDetails.getListingNo(),
                AdjustHelper.getReaderDeeplinkIOS() + expertDetails.getListingNo());
        startActivity(sharingIntent);
    }
}
