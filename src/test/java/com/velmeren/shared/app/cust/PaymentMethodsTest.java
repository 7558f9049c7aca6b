/*
 * Tests check the payment methods a customer reaches from the profile menu. openPaymentMethods
 * resets the server and the stored user, logs a customer in, starts the profile deep link with a
 * kept ActivityController, and opens the methods screen by its menu row. Card tests fill the form
 * through the app's own input fields and month/year picker, then read back what the server stored
 * as parsed JSON. The last test takes the prepayment way from the call screen. The @After method
 * destroys the controller's activity after each test.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.myBelrozo.payment.PaymentInputField;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import localserver.LocalServer;

/** Payment methods from the profile menu: a card is encrypted and stored, the active method is chosen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {

    /**
     * Set by openPaymentMethods; stays null in the prepayment test, so endActivity skips it there.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Fresh per test; storedPayment reads this customer's payment field from it.
     */
    private LocalServer server;

    /** The profile screen is one instance for the process: each test's activity ends as Android ends it. */
    @After
    public void endActivity() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A customer opens the payment methods from the profile menu. */
    private MainActivity openPaymentMethods(String user, String password, String shown) throws Exception {
        // A fresh server gives each test the seeded payment data. The login is cleared and stored
        // again before the activity starts, so the profile screen opens for this customer.
        server = AppRun.startFreshServer();
        LocalUser.setUser(null, null);
        LocalUser.setUserProfile(null);
        AppRun.loginCustomer(user, password);
        controller = AppRun.startMainActivity("velmeren://profile");
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The menu row is looked up only once its text is shown; the click then goes to the row
        // holding that text.
        assertTrue(AppRun.waitFor(() -> AppRun.withText(root, "Active payment method") != null, 10000));
        AppRun.clickRowWithText(root, "Active payment method");
        // The failure message lists the visible texts, so a timeout shows what the methods screen
        // held instead of the expected entry.
        assertTrue("methods " + AppRun.visibleTexts(root), AppRun.waitFor(() -> CustView.screen(activity).equals("PaymentMethodsFragment")
                && AppRun.showsText(root, shown), 10000));
        return activity;
    }

    /** On the card form: number and CVV typed, the expiry picked (month, year) in the app's picker. */
    private static void enterCard(MainActivity activity, String number, int month, int year) {
        ((PaymentInputField) CustView.shown(activity, R.id.paymentCardNumber)).setText(number);
        // The expiry isn't typed: this opens the picker dialog, whose month and year are set
        // before OK.
        CustView.shown(activity, R.id.paymentCardDateClicker).performClick();
        AppRun.idle();
        Dialog picker = CustView.dialog();
        ((NumberPicker) picker.findViewById(R.id.monthPicker)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.yearPicker)).setValue(year);
        picker.findViewById(R.id.ok).performClick();
        ((PaymentInputField) CustView.shown(activity, R.id.paymentCardCvv)).setText("737");
        // Idling lets the form re-evaluate its inputs, so the button state can be read right
        // after.
        AppRun.idle();
    }

    /**
     * Parses the server's stored JSON for this customer again on each call, so every call sees the
     * latest save.
     */
    private JsonObject storedPayment() {
        return JsonParser.parseString(server.customerField("lena.berg@example.org", "payment")).getAsJsonObject();
    }

    @Test
    public void cardIsEncryptedAndStoredAndShown() throws Exception {
        MainActivity activity = openPaymentMethods("lena.berg@example.org", "Mond-2024", "Commerzbank: --- 3000");
        View root = activity.getWindow().getDecorView();
        CustView.shown(activity, R.id.paymentMethodsCreditCard).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.paymentCardButton) != null, 10000));
        // Two years ahead of the current date, so the expiry is in the future whenever the test
        // runs.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 2);
        enterCard(activity, "4111 1111 1111 1111", 3, next.get(Calendar.YEAR));
        CustView.shown(activity, R.id.paymentCardButton).performClick();

        // The save dialog's text shows that the server answered; the stored JSON is read only
        // after that.
        assertTrue("saved " + CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains("Your payment details have been saved."), 10000));
        JsonObject card = storedPayment().getAsJsonObject("creditCard");
        // The server keeps the number masked: only the last four digits, 1111, stay readable.
        assertEquals("**** **** **** 1111", card.get("cardNumber").getAsString());
        assertEquals(String.valueOf(next.get(Calendar.YEAR)), card.get("cardExpirationYear").getAsString());
        assertEquals("3", card.get("cardExpirationMonth").getAsString());
        // Saving a card also makes it the active method.
        assertEquals("creditcard", storedPayment().get("active").getAsString());

        // confirmed, the methods show the card
        AppRun.withText(CustView.dialog().getWindow().getDecorView(), "OK").performClick();
        // After OK, the methods list must show the new card's brand and last digits.
        assertTrue("methods " + AppRun.visibleTexts(root), AppRun.waitFor(() -> CustView.screen(activity).equals("PaymentMethodsFragment")
                && AppRun.withText(root, "VISA: --- 1111") != null, 10000));
    }

    @Test
    public void wrongCheckDigitAndPastExpiryAreRefused() throws Exception {
        MainActivity activity = openPaymentMethods("lena.berg@example.org", "Mond-2024", "Commerzbank: --- 3000");
        CustView.shown(activity, R.id.paymentMethodsCreditCard).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.paymentCardButton) != null, 10000));
        // the app's Luhn check keeps the button off for a number with a wrong check digit
        enterCard(activity, "4111 1111 1111 1112", 3, Calendar.getInstance().get(Calendar.YEAR) + 2);
        // Last digit 2 instead of 1 fails the check, so the save button stays disabled.
        assertFalse(CustView.shown(activity, R.id.paymentCardButton).isEnabled());

        // an expiry in the past goes out and the card is not verified: the app says so
        enterCard(activity, "4111 1111 1111 1111", 1, 2020);
        // The number is now valid and the past expiry is not checked locally, so the button is
        // enabled and the request goes out.
        assertTrue(CustView.shown(activity, R.id.paymentCardButton).isEnabled());
        CustView.shown(activity, R.id.paymentCardButton).performClick();
        assertTrue("refused " + CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains("The credit card could not be verified."), 10000));
        // A refused card is not stored, and the active method stays the seeded bank account.
        assertTrue(storedPayment().get("creditCard").isJsonNull());
        assertEquals("bankaccount", storedPayment().get("active").getAsString());
    }

    @Test
    public void bankAccountIsStored() throws Exception {
        // This customer is seeded with direct debit as the method shown.
        MainActivity activity = openPaymentMethods("tom.weber@example.org", "Sonne-99", "Direct debit");
        CustView.shown(activity, R.id.paymentMethodsBankAccount).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.shown(activity, R.id.paymentBankButton) != null, 10000));
        ((PaymentInputField) CustView.shown(activity, R.id.paymentBankIban)).setText("DE02 1203 0000 0000 2020 51");
        ((PaymentInputField) CustView.shown(activity, R.id.paymentBankBic)).setText("BYLADEM1001");
        ((android.widget.CompoundButton) CustView.shown(activity, R.id.paymentBankMyAccount)).setChecked(true);
        // Saves the IBAN, the BIC and the own-account box ticked just above.
        CustView.shown(activity, R.id.paymentBankButton).performClick();

        assertTrue("saved " + CustView.dialogTexts(), AppRun.waitFor(() -> CustView.dialogTexts().contains("The payment method has been changed."), 10000));
        JsonObject payment = JsonParser.parseString(server.customerField("tom.weber@example.org", "payment")).getAsJsonObject();
        // The IBAN is stored with its spaces removed.
        assertEquals("DE02120300000000202051", payment.getAsJsonObject("bankAccount").get("accountIBAN").getAsString());
        // The ticked own-account box is stored as the string yes.
        assertEquals("yes", payment.getAsJsonObject("bankAccount").get("accountIsMemberOwner").getAsString());
        assertEquals("bankaccount", payment.get("active").getAsString());
    }

    /** Pre-payment: on the call screen the price row opens the expert's minute packages; the one chosen goes with the call. */
    @Test
    public void callPackageChosenOnTheCallScreenGoesWithTheCall() throws Exception {
        server = AppRun.startFreshServer();
        // Clearing the session id makes CustomerRun.login set up a new session on the fresh
        // server.
        LocalUser.setSessionId(null);
        MainActivity activity = CustomerRun.start();
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        // Opens the details of listing 3004, waits for its price 2,29, and taps call.
        ExpertCallTest.tapCallOnDetails(activity, "3004", "2", "29");
        ExpertCallTest.awaitCallScreen(activity);
        View root = activity.getWindow().getDecorView();
        // The price row opens the expert's minute packages.
        CustView.shown(activity, R.id.price_per_minute_layout).performClick();
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "PrePaymentFragment".equals(CustView.screen(activity))
                && AppRun.withText(root, "30 minutes") != null, 10000));
        AppRun.clickRowWithText(root, "30 minutes");
        // Back returns to the call screen with the chosen package kept for the call.
        activity.onBackPressed();
        assertTrue(CustView.screen(activity), AppRun.waitFor(() -> "ExpertCallFragment".equals(CustView.screen(activity)), 10000));
        CustView.shown(activity, R.id.call_button_call).performClick();
        assertTrue(AppRun.waitFor(() -> CustView.dialogTexts().contains(ExpertCallTest.CONNECTING), 10000));
        // The server's record of the connection must carry the package number of the 30-minute
        // package.
        assertEquals("42", server.lastConnectionField("connectionPackageNo"));
    }
}
