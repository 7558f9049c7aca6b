package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.myBelrozo.voucher.RedeemVoucherFragment;

import de.belrozo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Redeem a voucher from the voucher link. */
@RunWith(RobolectricTestRunner.class)
public class RedeemVoucherTest {

    @Test
    public void validVoucherIsCredited() throws Exception {
        CustomerRun.login("tom.weber@example.org", "Sonne-99");
        MainActivity activity = CustomerRun.open("velmeren://voucher", RedeemVoucherFragment.class);
        float before = balance();
        redeem(activity, "GRATIS5");
        // The dialog texts are also the failure message, so a failing run shows what the dialog
        // actually said.
        assertTrue(CustomerRun.dialogTexts(), CustomerRun.dialogTexts().contains("Voucher redeemed"));
        // The 0.001 delta absorbs float rounding; for example, a balance of 12.5 before must read
        // 17.5 after.
        assertEquals(before + 5f, balance(), 0.001f);
    }

    @Test
    public void wrongOrUsedVoucherShowsTheError() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        MainActivity activity = CustomerRun.open("velmeren://voucher", RedeemVoucherFragment.class);
        redeem(activity, "NOPE42");
        assertTrue(CustomerRun.dialogTexts(), CustomerRun.dialogTexts().contains("Voucher not redeemed"));
        // Each result dialog is dismissed before the next attempt, so the next redeem waits on a
        // fresh dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // the first use may be this one or an earlier one: the second is refused either way
        redeem(activity, "GRATIS5");
        ShadowDialog.getLatestDialog().dismiss();
        redeem(activity, "GRATIS5");
        assertTrue(CustomerRun.dialogTexts(), CustomerRun.dialogTexts().contains("Voucher not redeemed"));
    }

    private static void redeem(MainActivity activity, String code) {
        // The dialog that was latest before the click is kept, so a dialog left open by an earlier
        // step cannot satisfy the wait below; if no different, showing dialog appears within the
        // 10000 limit, the assertion fails the test.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) activity.findViewById(R.id.textInputEditText)).setText(code);
        AppRun.idle();
        activity.findViewById(R.id.activate).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    /** The balance the server answers for the customer's profile. */
    private static float balance() {
        // The callback fills this reference, and null means the server has not answered yet.
        java.util.concurrent.atomic.AtomicReference<Float> balance = new java.util.concurrent.atomic.AtomicReference<>();
        VelmerenApplication.getApplicationComponent().getVelmerenApiRepo().getProfile(new VelmerenApiRepo.Callback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile profile) {
                balance.set(profile.getAccountBalance());
            }

            @Override
            public void onError(Exception ex) {
                // NaN on error lets the wait below end instead of running out, because only null
                // keeps it waiting.
                balance.set(Float.NaN);
            }
        });
        assertTrue(AppRun.waitFor(() -> balance.get() != null, 10000));
        return balance.get();
    }
}
