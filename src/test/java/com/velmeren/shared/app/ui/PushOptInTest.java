/*
 * Opens the push option screen from a deep link, taps yes or no, and checks the choice in
 * LocalUser's stored push flag. Each test first stores the opposite of the answer it will give, so
 * the final assertion can pass only if the tap changed the flag. Each test also waits for the
 * option screen to leave the fragment container before reading the flag.
 */
package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.ui.myBelrozo.settings.pushNotificationOptional.PushNotificationOptionFragment;

import de.belrozo.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push opt-in / opt-out from the optin link; the choice is stored and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PushOptInTest {

    @Test
    public void optInIsStored() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        LocalUser.usePushNotifications(false);
        MainActivity activity = CustomerRun.open("velmeren://optin", PushNotificationOptionFragment.class);
        activity.findViewById(R.id.yes).performClick();
        // The option screen no longer being the current fragment is the sign that the answer was
        // handled.
        assertTrue(AppRun.waitFor(() -> !(CustomerRun.current(activity) instanceof PushNotificationOptionFragment), 10000));
        assertTrue(LocalUser.usePushNotifications());
    }

    @Test
    public void optOutIsStored() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        LocalUser.usePushNotifications(true);
        MainActivity activity = CustomerRun.open("velmeren://optin", PushNotificationOptionFragment.class);
        activity.findViewById(R.id.no).performClick();
        assertTrue(AppRun.waitFor(() -> !(CustomerRun.current(activity) instanceof PushNotificationOptionFragment), 10000));
        assertFalse(LocalUser.usePushNotifications());
    }

    @Test
    public void pushApprovalLinkAsksAndStoresTheAnswer() throws Exception {
        CustomerRun.login("lena.berg@example.org", "Mond-2024");
        LocalUser.usePushNotifications(false);
        // The pushapproval link leads to the same screen and the same stored flag.
        MainActivity activity = CustomerRun.open("velmeren://pushapproval", PushNotificationOptionFragment.class);
        activity.findViewById(R.id.yes).performClick();
        assertTrue(AppRun.waitFor(() -> !(CustomerRun.current(activity) instanceof PushNotificationOptionFragment), 10000));
        assertTrue(LocalUser.usePushNotifications());
    }
}
