package com.velmeren.shared.app;

import androidx.fragment.app.Fragment;

import com.velmeren.shared.app.base.GeneralBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's launcher (see README "Start"): starts the local server stand-in, points the
 * app at it, starts MainActivity (with the deep link in -Dstart.uri, if given) and writes what
 * shows under target/start/: the first screen, then the screen after the splash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.startServer();
        MainActivity activity = AppRun.startMainActivity(System.getProperty("start.uri")).get();
        AppRun.writeScreen(activity, "1-" + currentScreen(activity));
        String first = currentScreen(activity);
        AppRun.advance(2500);
        AppRun.waitFor(() -> !currentScreen(activity).equals(first), 10000);
        AppRun.writeScreen(activity, "2-" + currentScreen(activity));
        System.out.println("start: screens written under target/start/");
    }

    private static String currentScreen(GeneralBaseActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(com.velmeren.advisorapp.R.id.fragment_container);
        return fragment == null ? "none" : fragment.getClass().getSimpleName();
    }
}
