package com.velmeren.shared.app.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/** B13: the profile link shows the customer's menu; editing the name there is stored by the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void editNameFromProfileMenu() throws Exception {
        LocalServer server = AppRun.startFreshServer();
        LocalUser.setUser("lena.berg@example.org", "Mond-2024");
        LocalUser.setUserProfile(null);
        org.robolectric.android.controller.ActivityController<MainActivity> controller = AppRun.startMainActivity("velmeren://profile");
        MainActivity activity = controller.get();
        assertTrue("profile menu " + CustView.screen(activity) + " " + AppRun.visibleTexts(activity.getWindow().getDecorView()), AppRun.waitFor(() -> CustView.withText(activity.getWindow().getDecorView(), "lena.berg@example.org") != null, 10000));
        assertTrue(AppRun.waitFor(() -> LocalUser.getUserProfile() != null, 10000));

        ((android.view.View) CustView.withText(activity.getWindow().getDecorView(), "lena.berg@example.org").getParent().getParent()).performClick();
        assertTrue("profile form", AppRun.waitFor(() -> CustView.shown(activity, R.id.user_profile_address_first_name) != null, 10000));
        ((TextView) CustView.shown(activity, R.id.user_profile_address_first_name)).setText("Helena");
        CustView.shown(activity, R.id.userProfileSaveButton).performClick();

        assertTrue(AppRun.waitFor(() -> "Helena".equals(server.customerField("lena.berg@example.org", "firstName")), 10000));
        assertEquals("Berg", server.customerField("lena.berg@example.org", "lastName"));
        // the profile screen is one instance for the process: the activity ends as Android ends it
        controller.pause().stop().destroy();
    }
}
