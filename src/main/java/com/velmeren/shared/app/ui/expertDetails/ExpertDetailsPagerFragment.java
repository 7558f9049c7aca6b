package com.velmeren.shared.app.ui.expertDetails;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.common.android.utils.logging.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Shows one DetailedExpertFragment page per listing number passed in the arguments, opens at the
 * chosen listing, and keeps playback in step with paging. setArguments stores the lists,
 * onViewCreated builds the adapter, and onPageSelected sends stop events for audio and video
 * whenever the visible page changes. While resumed, the fragment listens on the RxBus for
 * ALTERNATE_CLICKED and jumps to that listing's page. It also owns a static MediaPlayer that is
 * created in onResume and released in onPause.
 */
public class ExpertDetailsPagerFragment extends BaseFragment {

    /**
     * LISTING_NO and EXPERT_NAME are also the keys in each page's bundle, where the listing number
     * is stored as a String rather than an int.
     */
    public static final String LISTING_NO = "LISTING_NO";
    public static final String EXPERT_NAME = "EXPERT_NAME";
    public static final String LISTING_NOS = "LISTING_NOS";
    public static final String EXPERT_NAMES = "EXPERT_NAMES";
    public static final String IS_FAVORITES_PARENT = "IS_FAVORITES_PAREN";
    public final String TAG = ExpertDetailsPagerFragment.class.getSimpleName();
    RxBus mEventBus;
    /**
     * Static, so it is shared by every instance; each page change sets it back to true.
     */
    static boolean mTrackClickPlayButton = true;
    /**
     * Static and shared by every instance: a new player is created on each onResume and released
     * on each onPause.
     */
    static MediaPlayer mMediaPlayer;
    @BindView(R.id.expert_details_viewpager)
    ViewPager mContentViewPager;
    private int index;
    private int listingNo;
    private String name;
    private String title;
    /**
     * Parallel to names: entry i of each list describes page i, so names must have at least as
     * many entries as listingNos.
     */
    private ArrayList<Integer> listingNos = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();
    private FragmentDetailsPagerAdapter mPagerAdapter;
    private Disposable mBusDisposable;
    private boolean isFavoriteListParent = false;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mPagerAdapter.getPages().size() < position) return;
            mPagerAdapter.getPage(position);
        }

        @Override
        public void onPageSelected(int position) {
            // Stops any audio or video started on the page being left before the new page takes
            // over.
            mEventBus.send(BusEvents.MEDIA_PLAYER_STOP);
            mEventBus.send(BusEvents.VIDEO_PLAYER_STOP);
            mTrackClickPlayButton = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    @Override
    public String getTitle() {
        // Never returns null: an unset title becomes an empty string.
        return title == null ? "" : title;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_expert_details_pager;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Bundle returns 0 for a missing int and null for missing lists; a null listingNos later
        // yields no pages at all.
        try {
            listingNo = bundle.getInt(LISTING_NO);
            name = bundle.getString(EXPERT_NAME);
            listingNos = bundle.getIntegerArrayList(LISTING_NOS);
            names = bundle.getStringArrayList(EXPERT_NAMES);
        } catch (Exception e) {
            Extensions.toCrashlyticsAndLogout(e);
        }
        // Copied into every page's bundle as FAVORITE_DETAIL.
        isFavoriteListParent = bundle.getBoolean(IS_FAVORITES_PARENT);

    }

    @Override
    public void localize() {

    }

    @Override
    public String getScreenName() {
        String mScreenName = getContext().getString(R.string.gA_Screen_Name_Expert_Details_Pager);
        // Falls back to a fixed screen name when the string resource resolves to empty.
        return TextUtils.isEmpty(mScreenName) ? "Reader Detail Overview Pager" : mScreenName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, ahead of onViewCreated and onResume.
        VelmerenApplication.getApplicationComponent().inject(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager is built only once the view exists, because mContentViewPager is bound to it.
        setUpViewPager();
    }

    private void setUpViewPager() {
        if (listingNos != null && !listingNos.isEmpty()) {
            // indexOf gives -1 when listingNo is absent, and ViewPager clamps that to the first
            // page. Example: listingNos [12, 34, 56] with listingNo 34 opens page 1.
            index = listingNos.indexOf(listingNo);
            FragmentPagerItems pages = FragmentPagerItems.with(getContext())
                    .create();
            for (int i = 0; i < listingNos.size(); i++) {
                Bundler bundler = new Bundler();
                bundler.putString(LISTING_NO, String.valueOf(listingNos.get(i)));
                bundler.putString(EXPERT_NAME, names.get(i));
                bundler.putBoolean("FAVORITE_DETAIL", isFavoriteListParent);
                pages.add(FragmentPagerItem.of("", DetailedExpertFragment.class, bundler.get()));
            }

            // The child fragment manager makes the pages belong to this fragment, so they follow
            // its lifecycle.
            mPagerAdapter = new FragmentDetailsPagerAdapter(getChildFragmentManager(), pages);
            if (mContentViewPager != null) {
                mContentViewPager.setAdapter(mPagerAdapter);
                // The adapter must be set before setCurrentItem, or the jump has no pages to land
                // on.
                mContentViewPager.setCurrentItem(index, true);
                // The listener is added after the initial jump, so that jump does not fire
                // onPageSelected. The posted call below fires it once instead, after layout.
                mContentViewPager.addOnPageChangeListener(mPageChangeListener);
                mContentViewPager.post(() -> {
                    // The view may be unbound by the time the post runs; in that case page 0 is
                    // reported.
                    mPageChangeListener.onPageSelected(mContentViewPager == null ? 0 : mContentViewPager.getCurrentItem());
                });
            }
        }
    }

    private void subscribeBus() {
        // Events are handled on the main thread because handlerBus changes the ViewPager. Under
        // RxJava rules an error ends the subscription after it is logged.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> handlerBus(event),
                        throwable -> Logger.e(TAG, "ERROR: subscribeBus() in " + TAG + ". Throwable message: " + throwable.getMessage()));
    }

    private void autoUnsubBus() {
        // Safe to call repeatedly: a missing or already disposed subscription is skipped.
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }

    private void handlerBus(Object event) {
        // Only ALTERNATE_CLICKED is acted on; every other bus event is ignored.
        if (event instanceof BusEvents) {
            BusEvents busEvent = (BusEvents) event;
            switch (busEvent) {
                case ALTERNATE_CLICKED:
                    // The data is a listing number as a decimal string. Example: "56" with
                    // listingNos [12, 34, 56] jumps straight to page 2 with no animation. Listings
                    // not in this pager are ignored.
                    String lisitingNo = (String) busEvent.getData();
                    if (listingNos.contains(Integer.valueOf(lisitingNo))) {
                        int index = listingNos.indexOf(Integer.valueOf(lisitingNo));
                        mContentViewPager.setCurrentItem(index, false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        // The player is released before the fragment pauses; onResume creates a fresh one.
        mMediaPlayer.release();
        super.onPause();
        // Unsubscribing while paused keeps alternate clicks from moving the pager in the
        // background.
        autoUnsubBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMediaPlayer = new MediaPlayer();
        // Clearing any leftover subscription first ensures that only one subscription delivers
        // each event.
        autoUnsubBus();
        subscribeBus();
        updateActionBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent once, when the fragment is destroyed, after the per-page VIDEO_PLAYER_STOP events.
        mEventBus.send(BusEvents.VIDEO_PLAYER_RELEASE);
    }
}
