/*
 * Checks that deep links and push parameters route MainActivity to the screen they name. Each test
 * first starts the local test server through AppRun and erases the stored advisor login with
 * LocalExpert.doLogoutErase, so every start is logged out. A link either comes with the starting
 * intent through AppRun.startMainActivity, or is handed to AccengageParameterReceiver while the
 * app already runs, after startUntilLogin has let the splash give way to the login screen. Screens
 * are compared by the names ReaderStartTest.screen returns.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.network.AccengageParameterReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** MainActivity started with a deep link, or given push parameters, opens the named screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void deepLinksOpenTheScreensTheyName() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        // Each link gets its own activity and is checked right after start with no splash time
        // advanced, so these screens must open at once; assertLinkOpens ends each activity before
        // the next link starts.
        assertLinkOpens("velmeren://optin", "PushNotificationOptionFragment");
        assertLinkOpens("velmeren://chatlist", "ActivityOfUserListFragment");
        assertLinkOpens("velmeren://zodiac", "HoroscopeFragment");
    }

    @Test
    public void coldStartLinkShowsItsContentAfterTheSplashTime() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        MainActivity activity = AppRun.startMainActivity("velmeren://experts").get();
        // 2500 ms is the same splash time startUntilLogin allows; the expert list then needs the
        // server's answer, so the test waits up to 10 s for the expected text.
        AppRun.advance(2500);
        assertTrue(AppRun.waitFor(() -> AppRun.showsText(activity.getWindow().getDecorView(), "Sternenlicht"), 10000));
        assertEquals("ExpertListFragment", ReaderStartTest.screen(activity));
    }

    @Test
    public void profileLinkInTheRunningAppShowsTheProfile() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        // The customer login is made before the activity starts, and the name checked below
        // belongs to that customer.
        AppRun.loginCustomer("lena.berg@example.org", "Mond-2024");
        MainActivity activity = startUntilLogin(null);
        // The link arrives through handleUrlSchemes after the app is running, not with the start
        // intent.
        AccengageParameterReceiver.handleUrlSchemes(new Intent(Intent.ACTION_VIEW, Uri.parse("velmeren://profile")),
                VelmerenApplication.getApplicationComponent());
        assertTrue(AppRun.waitFor(() -> AppRun.showsText(activity.getWindow().getDecorView(), "Lena Berg"), 10000));
        assertEquals("MyVelmerenFragment", ReaderStartTest.screen(activity));
    }

    @Test
    public void unknownLinkKeepsTheStartOfTheApp() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        // The scheme is known but the host is not, so the start must go on to the login screen as
        // it would without a link.
        MainActivity activity = startUntilLogin("velmeren://nosuchscreen/12");
        assertEquals("ReaderLoginFragment", ReaderStartTest.screen(activity));
    }

    @Test
    public void pushParametersOpenTheirScreen() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        MainActivity activity = startUntilLogin(null);
        Bundle push = new Bundle();
        // The custom parameter set to voucher is what should pick the voucher screen.
        push.putString("custom", "voucher");
        AccengageParameterReceiver.handlePushCustomParameters(push, VelmerenApplication.getApplicationComponent());
        // idle runs what handlePushCustomParameters posted before the screen is read.
        AppRun.idle();
        assertEquals("RedeemVoucherFragment", ReaderStartTest.screen(activity));
    }

    /** MainActivity started (with the link, if any) and given the splash's time to open the login. */
    private static MainActivity startUntilLogin(String link) {
        // A null link starts the activity without one.
        MainActivity activity = AppRun.startMainActivity(link).get();
        AppRun.advance(2500);
        // The result of waitFor is not asserted here, so a late login screen shows up only as a
        // wrong screen in the caller's own assertion.
        AppRun.waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderLoginFragment"), 10000);
        return activity;
    }

    private static void assertLinkOpens(String link, String screen) {
        ActivityController<MainActivity> controller = AppRun.startMainActivity(link);
        // The link is the assertion message, so a failure names the link that opened the wrong
        // screen.
        assertEquals(link, screen, ReaderStartTest.screen(controller.get()));
        // Pausing, stopping and destroying ends this activity so the next link starts a new one.
        controller.pause().stop().destroy();
    }
}
