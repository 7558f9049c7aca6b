/*
 * Robolectric tests of the customer's call-now flow against the local server. A deep link opens an
 * expert's details, the first row action opens the call screen, and its call button sends the call
 * request. The helpers chain: tapCallOnDetails opens the details, waits for the listing's price
 * and taps the row action; tapCallNow waits through awaitCallScreen until the loaded phone number
 * and price are shown, then taps call. The tests vary the customer, the listing, the login state,
 * the profile's phone numbers and whether the server answers, and check for the connecting dialog,
 * the payment screen or the refusal text.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calling an available expert now from the details, behind the payment gate. */
@RunWith(RobolectricTestRunner.class)
public class ExpertCallTest {

    /**
     * The dialog text of a connected call; every failure test asserts it is absent.
     */
    static final String CONNECTING = "The call is being connected.";

    /** Opens the details of the listing and taps their call button. */
    static void tapCallOnDetails(MainActivity activity, String listingNo, String units, String cents) {
        // Waiting for the price shows the details have loaded, so the row action exists when it is
        // looked up.
        openDetails(activity, listingNo, units, cents);
        tapCallOnDetails(activity);
    }

    private static void openDetails(MainActivity activity, String listingNo, String units, String cents) {
        CustomerRun.open("velmeren://expertdetail/" + listingNo);
        // showsPrice accepts either decimal separator, so units "1" and cents "99" match both
        // "1.99" and "1,99".
        assertTrue(AppRun.waitFor(() -> CustomerRun.showsPrice(activity, units, cents), 15000));
    }

    private static void tapCallOnDetails(MainActivity activity) {
        // The call button sits in the first row action item of the details.
        ViewGroup item = activity.findViewById(R.id.rowActionsItem1);
        item.findViewById(R.id.rowActionsButton).performClick();
        AppRun.idle();
    }

    /**
     * Waits for the call screen with the customer's phone number and the expert's price, so that the details
     * the screen loads have arrived and none lands after the test.
     */
    static void awaitCallScreen(MainActivity activity) {
        // The conditions are checked in order, so the phone number view is known to exist before
        // it is cast; a lone "-" in the price view is not accepted as a loaded price.
        assertTrue(AppRun.waitFor(() -> "ExpertCallFragment".equals(CustomerRun.screen(activity))
                && CustView.shown(activity, R.id.expert_call_customer_phone_number) != null
                && ((TextView) CustView.shown(activity, R.id.expert_call_customer_phone_number)).length() > 0
                && ((TextView) CustView.shown(activity, R.id.price_per_minute_text)).length() > 0
                && !"-".contentEquals(((TextView) CustView.shown(activity, R.id.price_per_minute_text)).getText()), 15000));
    }

    private static void tapCallNow(MainActivity activity) {
        awaitCallScreen(activity);
        CustView.shown(activity, R.id.call_button_call).performClick();
    }

    @Test
    public void callNowFromDetailsIsConnected() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        openDetails(activity, "3001", "1", "99");
        // The listing's status must read "Available" for the call-now path rather than a callback.
        assertTrue(CustomerRun.shows(activity, "Available"));
        tapCallOnDetails(activity);
        tapCallNow(activity);
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains(CONNECTING), 10000));
    }

    @Test
    public void withoutBalanceOrPaymentMethodThePaymentScreenOpens() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("tom.weber@example.org", "Sonne-99");
        tapCallOnDetails(activity, "3004", "2", "29");
        tapCallNow(activity);
        // This customer has neither balance nor a payment method, so the payment screen opens
        // instead of a connection.
        assertTrue(AppRun.waitFor(() -> "PaymentMethodsFragment".equals(CustomerRun.screen(activity)), 10000));
        assertFalse(CustView.dialogTexts().contains(CONNECTING));
    }

    @Test
    public void loggedOutCallAsksForLoginThenGoesOnToTheCall() throws Exception {
        MainActivity activity = CustomerRun.start();
        tapCallOnDetails(activity, "3001", "1", "99");
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains("Please log in to call this advisor."), 5000));
        assertEquals("ExpertDetailsPagerFragment", CustomerRun.screen(activity));
        // The link in the dialog opens the login over the details.
        AppRun.withText(CustView.dialog().getWindow().getDecorView(), "Log in to use this feature.").performClick();
        // the login stays open over the details until the customer has logged in
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.loginButtonLogin) != null, 5000));
        // After one more second the login must still be the current screen, so it did not close
        // before a login.
        AppRun.advance(1000);
        assertEquals("LoginFragment", CustomerRun.screen(activity));
        // The same form filling as the modal login test.
        CustomerLoginTest.login(activity, "lena.berg@example.org", "Mond-2024");
        // logged in, the call screen follows and the call goes through
        tapCallNow(activity);
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains(CONNECTING), 10000));
    }

    @Test
    public void withoutAnActivePhoneNumberTheCallButtonStaysEnabled() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        tapCallOnDetails(activity, "3001", "1", "99");
        awaitCallScreen(activity);
        // the profile now holds no phone number to be called on: no request is sent
        UserProfile profile = LocalUser.getUserProfile();
        // An empty terminal list leaves the profile without a phone number; storing it again makes
        // the call screen read it on the click.
        profile.setTerminalList(new ArrayList<>());
        LocalUser.setUserProfile(profile);
        CustView.shown(activity, R.id.call_button_call).performClick();
        AppRun.idle();
        // The button stays enabled and no connecting dialog appears, which shows the click sent
        // nothing.
        assertTrue(CustView.shown(activity, R.id.call_button_call).isEnabled());
        assertFalse(CustView.dialogTexts().contains(CONNECTING));
    }

    @Test
    public void failedCallRequestShowsNoConnectionAndEnablesTheButtonAgain() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        tapCallOnDetails(activity, "3001", "1", "99");
        awaitCallScreen(activity);
        // The server stops only after the call screen has loaded, so only the call request fails.
        AppRun.stopServer();
        CustView.shown(activity, R.id.call_button_call).performClick();
        // the request finds no server: the button is enabled again once the failure arrives
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.call_button_call).isEnabled(), 10000));
        assertFalse(CustView.dialogTexts().contains(CONNECTING));
        // The customer stays on the call screen after the failure.
        assertEquals("ExpertCallFragment", CustomerRun.screen(activity));
    }

    @Test
    public void callRefusedByTheServerShowsWhyAndNotTheConnection() throws Exception {
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        tapCallOnDetails(activity, "3005", "1", "79");
        awaitCallScreen(activity);
        // meanwhile the advisor switches her phone off: the server refuses the call
        switchAdvisorPhoneOff("mira.lindqvist", "Sterne-42", "4711");
        CustView.shown(activity, R.id.call_button_call).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains("The advisor is not online right now."), 10000));
        assertFalse(CustView.dialogTexts().contains(CONNECTING));
        assertTrue(CustView.shown(activity, R.id.call_button_call).isEnabled());
    }

    /** What the advisor's own app does when she switches her phone service off. */
    private static void switchAdvisorPhoneOff(String username, String password, String expertNo) throws IOException {
        // The login response holds the auth token under token.authToken; it is sent as a bearer
        // token.
        String token = AppRun.serverLogin(username, password).getAsJsonObject("token").get("authToken").getAsString();
        // The URL is built from the running server's base; the body sets the phone switch's static
        // state to Unavailable.
        Request request = new Request.Builder().url(AppRun.startServer().url() + "experts/" + expertNo + "/services")
                .header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.parse("application/json"),
                        "[{\"expertSwitchName\": \"phone\", \"staticState\": \"Unavailable\"}]")).build();
        // try-with-resources closes the response; a non-success status fails the test.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }
}
