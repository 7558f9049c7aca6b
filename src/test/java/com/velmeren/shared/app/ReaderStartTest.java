package com.velmeren.shared.app;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.readerApp.LocalExpert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A1: the app starts with the splash, then shows the login (no stored login). */
@RunWith(RobolectricTestRunner.class)
public class ReaderStartTest {

    @Test
    public void splashThenLoginWithoutStoredLogin() throws Exception {
        AppRun.startServer();
        LocalExpert.doLogoutErase();
        // the splash runs on real time: record the screens as they are shown
        List<String> shown = new ArrayList<>();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                shown.add(f.getClass().getSimpleName());
            }
        }, false);
        controller.start().resume().visible();
        AppRun.advance(2500);
        AppRun.waitFor(() -> screen(activity).equals("ReaderLoginFragment"), 10000);
        assertEquals("ReaderLoginFragment", screen(activity));
        assertEquals("ReaderSplashFragment", shown.get(0));
    }

    static String screen(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment == null ? "none" : fragment.getClass().getSimpleName();
    }
}
