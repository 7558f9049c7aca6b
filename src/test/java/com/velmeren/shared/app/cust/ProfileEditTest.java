/*
 * Tests open the customer's profile menu by deep link with a stored login, enter the profile form
 * from the menu's header row, and check what the server stored after saving. openProfileForm waits
 * until the stored profile is present before starting the activity, because the menu reads it. The
 * server and controller fields are shared with the @After method, which destroys the activity
 * after each test. listIn finds the ListView inside the phone-menu dialog for the phone test.
 */
package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localserver.LocalServer;

/** The profile link shows the customer's menu; the edits made in its profile form are stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * Each test gets its own fresh server; the assertions read customer fields from it.
     */
    private LocalServer server;
    /**
     * Kept so endActivity can take the profile activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;

    /** velmeren://profile with a stored customer login, then the profile form from the menu's header row. */
    private MainActivity openProfileForm() throws Exception {
        server = AppRun.startFreshServer();
        // a stored customer login with its profile, as the modal login leaves it (stored on an io thread)
        AppRun.loginCustomer("lena.berg@example.org", "Mond-2024");
        // The wait must see this customer's email in the stored profile; starting the activity
        // before the io thread has written it would show a guest menu.
        assertTrue(AppRun.waitFor(() -> LocalUser.getUserProfile() != null && "lena.berg@example.org".equals(LocalUser.getUserProfile().getEmail()), 5000));
        controller = AppRun.startMainActivity("velmeren://profile");
        MainActivity activity = controller.get();
        // The failure message names the current screen and its visible texts.
        assertTrue("profile menu " + CustView.screen(activity) + " " + AppRun.visibleTexts(activity.getWindow().getDecorView()), AppRun.waitFor(() -> AppRun.withText(activity.getWindow().getDecorView(), "lena.berg@example.org") != null, 10000));

        ((View) AppRun.withText(activity.getWindow().getDecorView(), "lena.berg@example.org").getParent().getParent()).performClick();
        // The form counts as open once its first-name field is shown.
        assertTrue("profile form", AppRun.waitFor(() -> CustView.shown(activity, R.id.user_profile_address_first_name) != null, 10000));
        return activity;
    }

    @After
    public void endActivity() {
        // the profile screen is one instance for the process: the activity ends as Android ends it
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void editNameFromProfileMenu() throws Exception {
        MainActivity activity = openProfileForm();
        ((TextView) CustView.shown(activity, R.id.user_profile_address_first_name)).setText("Helena");
        CustView.shown(activity, R.id.userProfileSaveButton).performClick();

        // The polled field comes from the server after the save, not from the form.
        assertTrue(AppRun.waitFor(() -> "Helena".equals(server.customerField("lena.berg@example.org", "firstName")), 10000));
        // The last name was not touched and must come back unchanged.
        assertEquals("Berg", server.customerField("lena.berg@example.org", "lastName"));
    }

    @Test
    public void editEmail() throws Exception {
        MainActivity activity = openProfileForm();
        ((TextView) CustView.shown(activity, R.id.user_profile_personal_email)).setText("lena.neu@example.org");
        CustView.shown(activity, R.id.userProfileSaveButton).performClick();

        // After the change, the server finds the customer under the new email, so both lookups use
        // it.
        assertTrue(AppRun.waitFor(() -> "lena.neu@example.org".equals(server.customerField("lena.neu@example.org", "email")), 10000));
        // the password is shown only: the stored one is sent again and stays
        assertEquals("Mond-2024", server.customerField("lena.neu@example.org", "password"));
    }

    @Test
    public void editAddress() throws Exception {
        // Position 3 brings the address rows into the laid-out range so their fields exist.
        MainActivity activity = openProfileForm();
        ((androidx.recyclerview.widget.RecyclerView) CustView.shown(activity, R.id.userProfileRecyclerView)).scrollToPosition(3);
        AppRun.idle();
        ((TextView) CustView.shown(activity, R.id.addressStreet).findViewById(R.id.textInputEditText)).setText("Gartenweg");
        ((TextView) CustView.shown(activity, R.id.addressNumber).findViewById(R.id.textInputEditText)).setText("7b");
        CustView.shown(activity, R.id.userProfileSaveButton).performClick();

        // String.valueOf turns a missing address into "null", so the poll continues instead of
        // throwing.
        assertTrue(AppRun.waitFor(() -> String.valueOf(server.customerField("lena.berg@example.org", "address")).contains("Gartenweg"), 10000));
        String address = server.customerField("lena.berg@example.org", "address");
        // The house number is the new value, while the postcode keeps the seeded value.
        assertTrue(address, address.contains("\"houseNumber\":\"7b\"") && address.contains("\"zipCode\":\"10115\""));
    }

    @Test
    public void changeActivePhone() throws Exception {
        MainActivity activity = openProfileForm();
        // a long press on the form opens its phone menu with the customer's numbers
        assertTrue(CustView.shown(activity, R.id.userProfileRecyclerView).performLongClick());
        AppRun.idle();
        ListView menu = listIn(CustView.dialog().getWindow().getDecorView());
        // Stays -1 when no entry matches, which fails the assertion below; with duplicates the
        // last match wins.
        int position = -1;
        for (int i = 0; i < menu.getCount(); i++) {
            if ("00493099887766".equals(String.valueOf(menu.getItemAtPosition(i)))) position = i;
        }
        assertTrue("menu: " + AppRun.visibleTexts(menu), position >= 0);
        // The click needs the child view at that position, so the entry must be among the laid-out
        // rows.
        menu.performItemClick(menu.getChildAt(position), position, menu.getItemIdAtPosition(position));
        AppRun.idle();

        // Picking a number in the menu makes it the customer's active phone on the server.
        assertTrue(AppRun.waitFor(() -> "00493099887766".equals(server.customerField("lena.berg@example.org", "phoneNumber")), 10000));
    }

    /**
     * Depth-first search that returns the first ListView in view-tree order, the view itself
     * included, or null if there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
