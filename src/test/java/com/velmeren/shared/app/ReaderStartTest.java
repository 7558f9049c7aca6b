/*
 * Checks how MainActivity starts: the splash fragment comes first and is then replaced by the
 * login or, with a stored login, by the overview. Each test starts the server through AppRun and
 * calls LocalExpert.doLogoutErase, so it begins without a stored login. The third test stores a
 * profile and points the remote-config base URL at a port where nothing answers, so the start must
 * fall back to that stored profile. screen names the fragment in the container and is shared by
 * the other reader tests.
 */
package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velmeren.advisorapp.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

/** The app starts with the splash, then shows the login, or with a stored login the overview. */
@RunWith(RobolectricTestRunner.class)
public class ReaderStartTest {

    @Test
    public void splashThenLoginWithoutStoredLogin() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        // the splash runs on real time: record the screens as they are shown
        List<String> shown = new ArrayList<>();
        // The activity is only created at this point, so the lifecycle callback is registered
        // before any fragment view exists. Registering after start could miss the splash.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // Passing false limits the callback to this manager's own fragments, leaving out nested
        // child fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                shown.add(f.getClass().getSimpleName());
            }
        }, false);
        controller.start().resume().visible();
        AppRun.advance(2500);
        // The waitFor result is not asserted here; the next assertEquals gives a clearer message
        // that names the actual screen.
        AppRun.waitFor(() -> screen(activity).equals("ReaderLoginFragment"), 10000);
        assertEquals("ReaderLoginFragment", screen(activity));
        // The first recorded view is the splash, which shows it came before the login.
        assertEquals("ReaderSplashFragment", shown.get(0));
        // back from the background: the login stays, and the splash was shown once
        controller.pause().resume();
        AppRun.advance(2500);
        assertEquals("ReaderLoginFragment", screen(activity));
        // Pausing and resuming must not show the splash again, so exactly one splash entry is
        // expected.
        assertEquals(1, Collections.frequency(shown, "ReaderSplashFragment"));
    }

    @Test
    public void splashThenOverviewWithStoredLogin() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        // Stored credentials let the start log in without any user input.
        LocalExpert.setUser("mira.lindqvist", "Sterne-42");
        MainActivity activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        AppRun.waitFor(() -> screen(activity).equals("ReaderOverviewFragment"), 10000);
        assertEquals("ReaderOverviewFragment", screen(activity));
        // The profile loaded at start has the id 4711.
        assertEquals("4711", LocalExpert.getExpertProfile().getId());
    }

    @Test
    public void splashFallsBackToStoredProfileWithoutConnection() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        LocalExpert.setUser("mira.lindqvist", "Sterne-42");
        // The stored profile has status OFFLINE and four expertSwitches. This is what the start
        // can fall back on when no server answers.
        LocalExpert.setExpertProfile(new Gson().fromJson("{\"expertNo\":\"4711\",\"firstName\":\"Mira\",\"status\":\"OFFLINE\","
                + "\"pause\":{\"availableAttempts\":3,\"activated\":false},\"expertSwitches\":["
                + "{\"expertSwitchName\":\"phone\",\"staticState\":\"Available\"},{\"expertSwitchName\":\"chat\",\"staticState\":\"Available\"},"
                + "{\"expertSwitchName\":\"phone_free_option\",\"staticState\":\"Unavailable\"},{\"expertSwitchName\":\"phone_0190\",\"staticState\":\"Not allowed\"}]}",
                ExpertProfile.class));
        // no server answers there
        FirebaseRemoteConfig.setRemoteValues(Collections.singletonMap("reader_app_base_url_v2", "http://127.0.0.1:1"));
        MainActivity activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        AppRun.waitFor(() -> screen(activity).equals("ReaderOverviewFragment"), 10000);
        assertEquals("ReaderOverviewFragment", screen(activity));
        // With no server reachable the overview still shows, and the expert reads as not online,
        // which matches the stored OFFLINE status.
        assertFalse(LocalExpert.getExpertIsOnline());
    }

    static String screen(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Returns "none" for an empty container, so callers can compare with equals without
        // checking for null.
        return fragment == null ? "none" : fragment.getClass().getSimpleName();
    }
}
