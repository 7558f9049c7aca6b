/*
 * Hosts the tutorial as a pager of five step pages driven from code, with a back arrow, a close
 * button and a progress bar that widens with each step. Step pages ask to advance by posting
 * NEXT_CLICKED on the shared RxBus. handlerBus reads the sender's index from the event, and
 * goToNext either moves one page on or, for a negative index, replaces the screen with onboarding.
 * The bus subscription lives between onResume and onPause, while the drawer's white nav bar is set
 * when the view is created and reset when it is destroyed.
 */
package com.velmeren.shared.app.ui.tutorial;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.GeneralBaseActivity;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.drawer.DummyDrawer;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.logging.Logger;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;
import common.android.utils.ui.NonSwipableViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TutorialWizardFragment extends BaseFragment {

    private static final String TAG = TutorialWizardFragment.class.getSimpleName();

    @BindView(R.id.back_button)
    ImageView backButton;
    @BindView(R.id.progress_bar_active)
    LinearLayoutCompat progressBar;
    @BindView(R.id.progress_bar_lyt)
    LinearLayoutCompat progressBarLayout;
    @BindView(R.id.steps_viewpager)
    NonSwipableViewPager mStepContentViewPager;

    RxBus mEventBus;

    /**
     * Live bus subscription; it is disposed in onPause and again before every resubscribe in
     * onResume.
     */
    private Disposable mBusDisposable;
    /**
     * Passed to the pager before each page change made in code and on every scroll callback.
     */
    private final double scrollSpeed = 3.4;


    @Override
    public void onResume() {
        super.onResume();
        // Disposing first means a repeated resume can't leave two subscriptions that would each
        // advance the pager on the same event.
        autoUnsubBus();
        subscribeBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mEventBus, which has to be set before onResume subscribes to the bus.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getView() != null) {
            // Raises the whole tutorial in elevation so it draws over sibling views with lower
            // elevation.
            ViewCompat.setTranslationZ(getView(), 100);
        }
        // The adapter must exist before the updateProgressBar(0) call below, because the bar width
        // is only set when an adapter is present.
        setUpViewPager();

        if(getActivity() instanceof MainActivity) {
            DummyDrawer dummyDrawer = ((MainActivity) getActivity()).getDummyDrawer();
            if(dummyDrawer != null) {
                dummyDrawer.showNotificationAllIcon(false);
                dummyDrawer.navBarSetWhite();
            }
        }

        updateProgressBar(0);

        final float scale = getResources().getDisplayMetrics().density;
        // Converts 5dp to pixels with rounding: at density 2.0, 5 * 2.0 + 0.5 = 10.5, which
        // truncates to 10 px.
        final int padding = (int) (5 * scale + 0.5f);
        mStepContentViewPager.setPadding(0, padding, 0, 0);
        backButton.setOnClickListener(v -> goToPrev());
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceExtensions.hideKeyboard();
        autoUnsubBus();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.gA_Screen_Name_Tutorial);
    }

    /**
     * Takes a one-based step number. The width is step * (60 / pageCount) dp, so with five pages
     * step 3 gives 36dp and step 5 gives the full 60dp.
     */
    private void updateProgressBar(int position) {
        // Index 0 from onViewCreated is treated as the first step.
        if(position == 0) {
            position = 1;
        }

        // The arrow is hidden on step 1 because goToPrev from index 0 would pop the whole
        // tutorial, and it is also hidden on step 6.
        if(position == 1 || position == 6) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }

        if (progressBar == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

        // Without an adapter the old width is kept and only the 7dp height is applied.
        if (mStepContentViewPager.getAdapter() != null) {
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position * (60f / mStepContentViewPager.getAdapter().getCount()), getResources().getDisplayMetrics());
        }
        progressBar.setLayoutParams(layoutParams);
    }

    private void setUpViewPager() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        // Five pages with empty titles and empty argument bundles; their count is the divisor in
        // the progress width.
        creator.add("", Step1TuturialFragment.class, new Bundle());
        creator.add("", Step2TuturialFragment.class, new Bundle());
        creator.add("", Step3TuturialFragment.class, new Bundle());
        creator.add("", Step4TuturialFragment.class, new Bundle());
        creator.add("", Step5TuturialFragment.class, new Bundle());

        final FragmentPagerItems items = creator.create();
        final StepsAdapter adapter = new StepsAdapter(fragmentManager, items);
        mStepContentViewPager.setAdapter(adapter);
        mStepContentViewPager.addOnPageChangeListener(createPageChangeListener());
    }

    private void subscribeBus() {
        // Events are handled on the main thread because the handler changes views. An error is
        // only logged, and as with any Rx error it ends the subscription until the next onResume.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handlerBus,
                        e -> Logger.e(TAG, "ERROR: subscribeBus() in TutorialWizardFragment. Throwable message: " + e.getMessage())
                );
    }

    private void autoUnsubBus() {
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) {
            mBusDisposable.dispose();
        }
    }

    private void handlerBus(Object event) {
        // Only the NEXT_CLICKED constant is acted on. Its data must be an Integer holding the
        // sender's page index, because it is cast and unboxed.
        if (event instanceof BusEvents && event == BusEvents.NEXT_CLICKED) {
            BusEvents busEvent = (BusEvents) event;
            int curepos = (int)busEvent.getData();
            goToNext(curepos);
        }
    }

    private void goToPrev() {
        // From index 0 this gives -1, which pops the tutorial off the back stack instead of moving
        // the pager.
        int position = mStepContentViewPager.getCurrentItem()-1;
        if(position >= 0) {
            updateProgressBar(position);
            mStepContentViewPager.setScrollDurationFactor(scrollSpeed);
            mStepContentViewPager.setCurrentItem(position, true);
        } else {
            ((GeneralBaseActivity) requireActivity()).popBackStackImmediate();
        }
    }

    private void goToNext(int curpos) {
        // A negative position ends the tutorial and opens the onboarding screen
        if (curpos < 0) {
            changeFragment(requireActivity(), new OnBoardingFragment());
        } else {
            // Pre-increment turns the current index into the next one, for example 2 becomes 3.
            // The page listener then updates the bar again for the newly selected page.
            updateProgressBar(++curpos);
            mStepContentViewPager.setScrollDurationFactor(scrollSpeed);
            mStepContentViewPager.setCurrentItem(curpos, true);
        }
    }

    @Override
    public void localize() {
        //NOP
    }

    @Override
    protected int getLayout() {
        return R.layout.tutorial_wizard_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getActivity() instanceof MainActivity) {
            DummyDrawer dummyDrawer = ((MainActivity) getActivity()).getDummyDrawer();
            if(dummyDrawer != null) {
                // Undoes the nav bar change made in onViewCreated.
                dummyDrawer.navBarReset();
            }
        }
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public boolean shouldLockMenu() {
        return true;
    }

    private ViewPager.OnPageChangeListener createPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mStepContentViewPager != null) {
                    mStepContentViewPager.setScrollDurationFactor(scrollSpeed);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based while the bar takes a step number, so page index
                // 2 shows step 3.
                updateProgressBar(++position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    @OnClick(R.id.closeButton)
    void onNext() {
        // Close goes straight to onboarding through goToNext's negative-index branch.
        goToNext(-1);
    }

    /**
     * Adds nothing to FragmentPagerItemAdapter; it only gives the step pages a named adapter type.
     */
    private static class StepsAdapter extends FragmentPagerItemAdapter {

        public StepsAdapter(final FragmentManager fm, final FragmentPagerItems pages) {
            super(fm, pages);
        }
    }
}
