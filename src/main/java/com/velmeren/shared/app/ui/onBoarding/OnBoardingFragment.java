/*
 * Shows the welcome screen: a five-page carousel of localized titles and texts that advances every
 * five seconds, a looping background video drawn on a TextureView, and buttons that lead to login,
 * registration or the expert list. Auto-advance runs until the pager is touched or the view is
 * destroyed. Video starts through playStart, called from onViewCreated, onResume and
 * onSurfaceTextureAvailable, which acts only once a surface texture exists and the fragment is
 * added, releasing any earlier player. When DebugMenu.isViversum() is true, a static background
 * replaces the video and a second set of strings is used.
 */
package com.velmeren.shared.app.ui.onBoarding;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.base.FontType;
import com.velmeren.shared.app.base.ViewExtensions;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.NewUser;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertsList.ExpertListFragment;
import com.velmeren.shared.app.ui.login.LoginFragment;
import com.velmeren.shared.app.ui.registration.RegistrationViewPagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import common.android.utils.CircularViewPagerHandler;
import common.android.utils.localization.Localization;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnBoardingFragment extends BaseFragment
        implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {

    @BindView(R.id.videoView)
    TextureView mPreview;

    @BindView(R.id.onboarding_button_registration)
    Button registration;

    @BindView(R.id.onboarding_button_tour)
    TextView explore;

    @BindView(R.id.onboarding_button_login)
    TextView login;

    /**
     * Binds the same three views as the single fields above so that setFonts can style them in one
     * call.
     */
    @BindViews({R.id.onboarding_button_login, R.id.onboarding_button_tour, R.id.onboarding_button_registration})
    List<Button> buttons;

    @BindView(R.id.page_bullet_layout)
    TabLayout mPageBulletLyt;

    @BindView(R.id.content_viewpager)
    ViewPager mContentViewPager;

    @BindView(R.id.splashscreenLogoLayout)
    ConstraintLayout background;

    /**
     * Bundle key under which each carousel page receives its number, 1 to 5.
     */
    public static String PAGE_NO = "PAGE_NO";
    /**
     * Set when the TextureView's surface becomes available and cleared when it is destroyed;
     * playStart does nothing while it is null.
     */
    private SurfaceTexture surfaceTexture;

    private FragmentPagerItemAdapter mPagerAdapter;
    private MediaPlayer mMediaPlayer;

    /**
     * Handle of the auto-advance timer, so that a touch or onDestroyView can stop it.
     */
    private Subscription timerSubscribe;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The first touch on the pager stops auto-advance for the life of this view; returning false
     * lets the pager still handle the swipe itself.
     */
    private View.OnTouchListener mOnTouchListener = (v, event) -> {
        v.performClick();
        if (timerSubscribe != null) {
            timerSubscribe.unsubscribe();
        }
        return false;
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_onboarding;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean shouldLockMenu() {
        return true;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View v = getView();
        if (v != null) {
            ViewCompat.setTranslationZ(v, 0);
        }

        setUpViewPager();

        // A cached partial registration switches the registration button to its continue label.
        NewUser newUser = NewUser.getCachedNewUser();
        if (newUser != null) {
            registration.setText(Localization.getString(R.string.login_button_title_register_continue));
        }

        // In this mode the TextureView gets no listener, so onSurfaceTextureAvailable never runs
        // and playStart never starts the video.
        if (DebugMenu.isViversum()) {
            mPreview.setVisibility(View.INVISIBLE);
            background.setBackgroundResource(R.drawable.onboarding_background);
        } else {
            mPreview.setSurfaceTextureListener(this);
        }


        // On first creation this usually returns early because the surface is not yet available;
        // onSurfaceTextureAvailable starts playback later.
        playStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because playStart releases any existing player and builds a new one, the video restarts
        // from the beginning on each resume once the surface exists.
        playStart();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // A user who is not in guest mode is sent on to the expert list instead of staying on the
        // welcome screen.
        if (!LocalUser.isInGuestMode()) {
            ExpertListFragment f = new ExpertListFragment();
            changeFragment(requireActivity(), f);
        }

    }

    /**
     * Stopping the timer here keeps nextByTime from touching the pager after the views are
     * unbound; the player is released and cleared so a later playStart starts clean.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerSubscribe != null) {
            timerSubscribe.unsubscribe();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void localize() {
        registration.setText(Localization.getString(R.string.first_start_button_register_label));
        explore.setText(Localization.getString(R.string.first_start_tour));
        login.setText(Localization.getString(R.string.first_start_login));
    }

    @Override
    public void setFonts() {
        ViewExtensions.setFont(buttons, FontType.BOLD_AUTO_SPECIAL.getFont());
    }

    @Override
    public String getScreenName() {
        return getContext().getString(R.string.gA_Screen_Name_On_Boarding);
    }

    /**
     * Builds five pages of the same page fragment, each with its number, title and description as
     * arguments and an empty tab label, then wires the pager, the bullets and the timer.
     */
    private void setUpViewPager() {
        FragmentManager fragmentManager = getChildFragmentManager();

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());

        Bundle params = new Bundler()
                .putInt(PAGE_NO, 1)
                .putString(OnBoardingPageFragment.PAGE_DESCRIPTION, descrForIndex(1))
                .putString(OnBoardingPageFragment.PAGE_TITLE, titleForIndex(1))
                .get();
        creator.add("", OnBoardingPageFragment.class, params);

        params = new Bundler()
                .putInt(PAGE_NO, 2)
                .putString(OnBoardingPageFragment.PAGE_DESCRIPTION, descrForIndex(2))
                .putString(OnBoardingPageFragment.PAGE_TITLE, titleForIndex(2))
                .get();
        creator.add("", OnBoardingPageFragment.class, params);

        params = new Bundler()
                .putInt(PAGE_NO, 3)
                .putString(OnBoardingPageFragment.PAGE_DESCRIPTION, descrForIndex(3))
                .putString(OnBoardingPageFragment.PAGE_TITLE, titleForIndex(3))
                .get();
        creator.add("", OnBoardingPageFragment.class, params);

        params = new Bundler()
                .putInt(PAGE_NO, 4)
                .putString(OnBoardingPageFragment.PAGE_DESCRIPTION, descrForIndex(4))
                .putString(OnBoardingPageFragment.PAGE_TITLE, titleForIndex(4))
                .get();
        creator.add("", OnBoardingPageFragment.class, params);

        params = new Bundler()
                .putInt(PAGE_NO, 5)
                .putString(OnBoardingPageFragment.PAGE_DESCRIPTION, descrForIndex(5))
                .putString(OnBoardingPageFragment.PAGE_TITLE, titleForIndex(5))
                .get();
        creator.add("", OnBoardingPageFragment.class, params);

        FragmentPagerItems pages = creator.create();
        mPagerAdapter = new FragmentPagerItemAdapter(fragmentManager, pages);

        if (mContentViewPager != null) {
            mContentViewPager.setAdapter(mPagerAdapter);
            // Gives the pager circular behaviour, so swiping can wrap between the last and first
            // pages.
            mContentViewPager.addOnPageChangeListener(new CircularViewPagerHandler(mContentViewPager));
            // The second argument makes the bullet tabs rebuild whenever the adapter's pages
            // change.
            mPageBulletLyt.setupWithViewPager(mContentViewPager, true);
            mContentViewPager.addOnPageChangeListener(mPageChangeListener);
            mContentViewPager.setOnTouchListener(mOnTouchListener);
            mContentViewPager.post(() -> mPageChangeListener.onPageSelected(mContentViewPager == null ? 0 : mContentViewPager.getCurrentItem()));
        }

        // Emits after 5 s, 10 s and so on; the interval runs on the io scheduler and is observed
        // on the main thread because nextByTime changes the pager. Errors go to errorHandler.
        timerSubscribe = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> nextByTime(),
                        e -> errorHandler(e));
    }

    /**
     * Page numbers 1 to 5 map to localized titles, with a separate set when DebugMenu.isViversum()
     * is true; any other number yields an empty string.
     */
    private String titleForIndex(int index) {
        String result = "";
        if (!DebugMenu.isViversum()) {
            switch (index) {
                case 1:
                    result = Localization.getString(R.string.welcome_title_1);
                    break;
                case 2:
                    result = Localization.getString(R.string.welcome_title_2);
                    break;
                case 3:
                    result = Localization.getString(R.string.welcome_title_3);
                    break;
                case 4:
                    result = Localization.getString(R.string.welcome_title_4);
                    break;
                case 5:
                    result = Localization.getString(R.string.welcome_title_5);
                    break;
                default:
            }
        } else {
            switch (index) {
                case 1:
                    result = Localization.getString(R.string.welcome_title_viv_1);
                    break;
                case 2:
                    result = Localization.getString(R.string.welcome_title_viv_2);
                    break;
                case 3:
                    result = Localization.getString(R.string.welcome_title_viv_3);
                    break;
                case 4:
                    result = Localization.getString(R.string.welcome_title_viv_4);
                    break;
                case 5:
                    result = Localization.getString(R.string.welcome_title_viv_5);
                    break;
                default:
            }
        }


        return result;
    }

    /**
     * Same mapping as titleForIndex, but for the page descriptions.
     */
    private String descrForIndex(int index) {
        String result = "";
        if (!DebugMenu.isViversum()) {
            switch (index) {
                case 1:
                    result = Localization.getString(R.string.welcome_text_1);
                    break;
                case 2:
                    result = Localization.getString(R.string.welcome_text_2);
                    break;
                case 3:
                    result = Localization.getString(R.string.welcome_text_3);
                    break;
                case 4:
                    result = Localization.getString(R.string.welcome_text_4);
                    break;
                case 5:
                    result = Localization.getString(R.string.welcome_text_5);
                    break;
                default:

            }
        } else {
            switch (index) {
                case 1:
                    result = Localization.getString(R.string.welcome_text_viv_1);
                    break;
                case 2:
                    result = Localization.getString(R.string.welcome_text_viv_2);
                    break;
                case 3:
                    result = Localization.getString(R.string.welcome_text_viv_3);
                    break;
                case 4:
                    result = Localization.getString(R.string.welcome_text_viv_4);
                    break;
                case 5:
                    result = Localization.getString(R.string.welcome_text_viv_5);
                    break;
                default:
            }
        }
        return result;
    }

    /**
     * Advances by one page and wraps to the start: with five pages, from item 4 the next index is
     * 5, which is not less than 5, so it becomes 0.
     */
    private void nextByTime() {
        int i = mContentViewPager.getCurrentItem() + 1;
        if (i >= mPagerAdapter.getCount()) {
            i = 0;
        }

        mContentViewPager.setCurrentItem(i);
    }

    /**
     * Playback is stopped when state is saved; the stopped player stays allocated until playStart
     * or onDestroyView releases it.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            if (!DebugMenu.isViversum()) {
                mMediaPlayer.stop();
            }
        }
    }

    @OnClick(R.id.onboarding_button_login)
    void showLogin() {
        LoginFragment f = new LoginFragment();
        changeFragment(requireActivity(), f);
    }

    /**
     * Video is stopped before registration opens, and registration uses the back-stack variant of
     * the fragment change, unlike the login and tour buttons.
     */
    @OnClick(R.id.onboarding_button_registration)
    void showRegistration() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            if (!DebugMenu.isViversum()) {
                mMediaPlayer.stop();
            }
        }
        RegistrationViewPagerFragment f = new RegistrationViewPagerFragment();
        changeFragmentByAddingToBackstack(requireActivity(), f);

    }

    @OnClick(R.id.onboarding_button_tour)
    void takeTour() {
        ExpertListFragment f = new ExpertListFragment();
        changeFragment(requireActivity(), f);
    }

    /**
     * The surface texture is kept so that the later calls to playStart from onResume can reuse it.
     */
    @Override
    public void onSurfaceTextureAvailable(@NotNull SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;

        playStart();
    }

    /**
     * Returning true lets the TextureView release the surface texture itself once the player and
     * the reference here are dropped.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NotNull SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NotNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(@NotNull SurfaceTexture surface) {

    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Looping is set here so the background video repeats instead of stopping at its end.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    /**
     * Guards run in order: DebugMenu.isViversum() mode, no surface yet, fragment not attached;
     * only then is a new player built, replacing and releasing any previous one.
     */
    private void playStart() {

        if (DebugMenu.isViversum()) {
            return;
        }

        if (surfaceTexture == null) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }

        mMediaPlayer = new MediaPlayer();

        // The Surface wraps the current texture; it is released once setup finishes, whether or
        // not it succeeded.
        Surface surface = new Surface(surfaceTexture);

        try {

            // Addresses the bundled raw video through an android.resource URI made from the
            // package name and the resource id.
            Uri video = Uri.parse("android.resource://" + requireActivity().getPackageName() + "/" + R.raw.onboarding_video);
            mMediaPlayer.setDataSource(requireContext(), video);
            mMediaPlayer.setSurface(surface);
            // prepare is synchronous, so the player is ready when start is called a few lines
            // later.
            mMediaPlayer.prepare();
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);

            mMediaPlayer.start();

        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
        surface.release();

    }

    /**
     * Receives errors from the auto-advance timer and does nothing with them.
     */
    private void errorHandler(Throwable e) {
    }
}
