/*
 * Checks the customer account screens reached through the profile deep link. openProfile starts
 * the server, clears the stored user and profile, and logs a customer in. It then launches
 * MainActivity with the profile link and waits for the Account balance row. The controller it
 * keeps is torn down after each test. Views are found by visible text or through CustView.shown,
 * and failure messages include AppRun.visibleTexts to show what was on screen.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.voucher.Voucher;
import com.velmeren.shared.app.networking.VelmerenApiRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The account balance and the month's transactions, from the profile menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Kept so endActivity can finish the lifecycle. It is still null if a test fails before the
     * launch.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /** The profile screen is one instance for the process: each test's activity ends as Android ends it. */
    @org.junit.After
    public void endActivity() {
        // The lifecycle ends as pause, stop and destroy, in the order Android uses.
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity openProfile() throws Exception {
        AppRun.startFreshServer();
        // Clearing the stored user and profile first means only the loginCustomer call below
        // decides who is logged in.
        LocalUser.setUser(null, null);
        LocalUser.setUserProfile(null);
        // a customer who logged in earlier (login and profile stored) follows the profile link
        AppRun.loginCustomer("lena.berg@example.org", "Mond-2024");
        controller = AppRun.startMainActivity("velmeren://profile");
        MainActivity activity = controller.get();
        // The Account balance row shows the deep link has reached the profile screen.
        assertTrue(AppRun.waitFor(() -> AppRun.withText(activity.getWindow().getDecorView(), "Account balance") != null, 10000));
        return activity;
    }

    @Test
    public void balanceAndTransactionOfTheMonthShow() throws Exception {
        MainActivity activity = openProfile();
        // a transaction of this month on the server: a redeemed voucher (10.00 on top of 25.50)
        AtomicReference<Object> redeemed = new AtomicReference<>();
        // Redeems through the app's own API repository. The callback stores either the voucher or
        // the exception, so the wait ends on either outcome.
        VelmerenApplication.getApplicationComponent().getVelmerenApiRepo().redeemVoucher("WINTER10", new VelmerenApiRepo.Callback<Voucher>() {
            @Override
            public void onSuccess(Voucher voucher) {
                redeemed.set(voucher);
            }

            @Override
            public void onError(Exception e) {
                redeemed.set(e);
            }
        });
        assertTrue(AppRun.waitFor(() -> redeemed.get() != null, 10000));
        View root = activity.getWindow().getDecorView();

        AppRun.clickRowWithText(root, "Account balance");
        // 35.50 is the 25.50 start plus the 10.00 voucher. The regex accepts a dot or a comma as
        // the decimal mark so the check holds in either number format.
        assertTrue("balance " + AppRun.visibleTexts(root), AppRun.waitFor(() -> CustView.shown(activity, R.id.details_button) != null
                && ((android.widget.TextView) CustView.shown(activity, R.id.balance)).getText().toString().matches(".*35[.,]50.*"), 10000));

        CustView.shown(activity, R.id.details_button).performClick();
        // The transaction list must show the voucher line and an amount of 10.00 with a leading
        // plus.
        assertTrue("transactions " + AppRun.visibleTexts(root), AppRun.waitFor(() -> AppRun.showsText(root, "Gutschein WINTER10")
                && AppRun.visibleTexts(root).stream().anyMatch(t -> t.matches("\\+.*10[.,]00.*")), 10000));
    }
    @Test
    public void activityHistoryShowsCallbacksFromTheServer() throws Exception {
        MainActivity activity = openProfile();
        View root = activity.getWindow().getDecorView();
        AppRun.clickRowWithText(root, "Activity");
        // Waits for the pager first; setCurrentItem(2, false) then selects the third page at once,
        // without animation.
        assertTrue("activity " + AppRun.visibleTexts(root), AppRun.waitFor(() -> CustView.shown(activity, R.id.activityViewPager) != null, 10000));
        ((androidx.viewpager2.widget.ViewPager2) CustView.shown(activity, R.id.activityViewPager)).setCurrentItem(2, false);
        // the seeded callback of listing 3002, valid until 18 Dec 2026 22:00
        String validTo = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT)
                .format(new java.util.GregorianCalendar(2026, java.util.Calendar.DECEMBER, 18, 22, 0).getTime());
        // validTo uses the default locale's short date-and-time style, so the expected text
        // follows the same locale as the screen.
        assertTrue("callbacks " + AppRun.visibleTexts(root), AppRun.waitFor(() -> AppRun.withText(root, "Kartenweg") != null
                && AppRun.withText(root, validTo) != null, 10000));
    }
}
