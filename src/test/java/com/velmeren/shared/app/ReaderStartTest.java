package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: the app starts with the splash, then shows the login (no stored login). */
@RunWith(RobolectricTestRunner.class)
public class ReaderStartTest {

    @Test
    public void splashThenLoginWithoutStoredLogin() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        MainActivity activity = AppRun.startMainActivity(null).get();
        assertEquals("ReaderSplashFragment", screen(activity));
        AppRun.advance(2500);
        AppRun.waitFor(() -> screen(activity).equals("ReaderLoginFragment"), 10000);
        assertEquals("ReaderLoginFragment", screen(activity));
    }

    static String screen(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment == null ? "none" : fragment.getClass().getSimpleName();
    }
}
