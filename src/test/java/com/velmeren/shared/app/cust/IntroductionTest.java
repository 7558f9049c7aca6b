/*
 * Tests follow the guest's ways into the tour, the introduction and onboarding, plus the privacy
 * policy that follows a customer login. Guest state comes from clearing LocalUser before the
 * activity starts. Progress is made by clicking each step's or page's next button and waiting
 * until the screen that CustView.screen reports changes. The step and page helpers find views
 * inside a wizard's child fragments and inside a ViewPager2's internal RecyclerView, and return
 * null until those are attached.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.privacyPolicy.PrivacyPolicyFragment;
import com.velmeren.shared.app.ui.tutorial.Step1TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step2TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step3TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step4TuturialFragment;
import com.velmeren.shared.app.ui.tutorial.Step5TuturialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The tour, the introduction and onboarding, where the code opens them: the tour from the guest's
 * profile menu ("Take the tour") and onboarding after it; the introduction from the guest's promo
 * banner on the expert list.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    /**
     * The controller is kept so the activity can be destroyed at the end, as the comment before
     * that call explains.
     */
    @Test
    public void tourFromGuestProfileMenuEndsInOnboarding() throws Exception {
        AppRun.startFreshServer();
        // Clearing the user and profile makes the profile screen open as a guest.
        LocalUser.setUser(null, null);
        LocalUser.setUserProfile(null);
        ActivityController<MainActivity> controller = AppRun.startMainActivity("velmeren://profile");
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The current screen name is the failure message, so a timeout shows where the app
        // actually is.
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> CustView.shown(activity, R.id.list) != null, 10000));
        RecyclerView menu = (RecyclerView) CustView.shown(activity, R.id.list);
        // Scrolling to the last row makes the tour row laid out, so its text can be found and
        // clicked.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppRun.idle();
        assertTrue("tour row", AppRun.clickText(root, "Take the tour"));
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "TutorialWizardFragment".equals(CustView.screen(activity)), 5000));

        // Steps are walked in wizard order; each must be attached before its next button is
        // clicked.
        Class<?>[] steps = {Step1TuturialFragment.class, Step2TuturialFragment.class, Step3TuturialFragment.class,
                Step4TuturialFragment.class, Step5TuturialFragment.class};
        for (Class<?> step : steps) {
            // Waits for the step's own view, not just the wizard, because step returns null until
            // that child fragment has a view.
            assertTrue(step.getSimpleName(), AppRun.waitFor(() -> step(activity, step) != null, 5000));
            step(activity, step).findViewById(R.id.nextButton).performClick();
            AppRun.idle();
        }
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "OnBoardingFragment".equals(CustView.screen(activity)), 5000));

        // Onboarding must offer its login button.
        assertTrue(CustView.shown(activity, R.id.onboarding_button_login) != null);
        // the profile screen is one instance for the process: the activity ends as Android ends it
        controller.pause().stop().destroy();
    }

    @Test
    public void promoBannerOpensIntroductionThenOnboarding() throws Exception {
        AppRun.startFreshServer();
        MainActivity activity = CustomerRun.start();
        CustomerRun.open("velmeren://experts");
        // The banner is on the expert list shown to a guest without a login.
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> CustView.shown(activity, R.id.promoBanerViewPager) != null, 10000));
        ViewPager2 banners = (ViewPager2) CustView.shown(activity, R.id.promoBanerViewPager);
        // The current page's view holder exists only once the pager has laid it out.
        assertTrue(AppRun.waitFor(() -> page(banners, banners.getCurrentItem()) != null, 5000));
        page(banners, banners.getCurrentItem()).findViewById(R.id.promoBanerItemRoot).performClick();
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "IntroductionFragment".equals(CustView.screen(activity)), 5000));

        // Page count is read after the adapter is filled; pages are then visited one by one.
        ViewPager2 pages = (ViewPager2) CustView.shown(activity, R.id.bestmatchViewPager);
        assertTrue(AppRun.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0, 5000));
        int count = pages.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // A copy of i, because the lambda can only capture an effectively final local.
            int current = i;
            // Each wait checks that the pager has moved to this page before its button is clicked.
            assertTrue("page " + i, AppRun.waitFor(() -> pages.getCurrentItem() == current && page(pages, current) != null, 5000));
            page(pages, current).findViewById(R.id.introductionPageButtonNext).performClick();
            // Gives the pager's page change time to run before the next page is awaited.
            AppRun.advance(500);
        }
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "OnBoardingFragment".equals(CustView.screen(activity)), 5000));
    }

    @Test
    public void privacyPolicyAfterCustomerLoginIsAccepted() throws Exception {
        // A customer login from the modal login screen that CustomerLoginTest opens.
        MainActivity activity = CustomerLoginTest.openModalLogin();
        CustomerLoginTest.login(activity, "tom.weber@example.org", "Sonne-99");
        // asked for once the profile is loaded; it stays on top past the tab switch the login made
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "PrivacyPolicyFragment".equals(CustView.screen(activity)), 10000));
        // After 1.5 s of clock the policy must still be the current screen, not covered by later
        // navigation.
        AppRun.advance(1500);
        assertEquals("PrivacyPolicyFragment", CustView.screen(activity));
        // Acceptance is stored by the fragment and must not be set until the button is pressed.
        assertFalse(PrivacyPolicyFragment.isAccepted(activity));
        CustView.shown(activity, R.id.privacy_policy_accept).performClick();
        // Accepting leads on to the expert list and sets the stored flag.
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "ExpertListFragment".equals(CustView.screen(activity)), 10000));
        assertTrue(PrivacyPolicyFragment.isAccepted(activity));
    }

    /**
     * Searches the current fragment's child fragments for the first instance of the given step
     * class that already has a view; null otherwise.
     */
    private static View step(MainActivity activity, Class<?> type) {
        Fragment wizard = CustView.current(activity);
        for (Fragment f : wizard.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    /**
     * ViewPager2's first child is its internal RecyclerView. The holder is null while the position
     * isn't laid out, and so is the result.
     */
    private static View page(ViewPager2 pager, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
