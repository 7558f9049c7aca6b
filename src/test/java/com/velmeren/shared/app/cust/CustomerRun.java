package com.velmeren.shared.app.cust;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.network.AccengageParameterReceiver;

import java.util.List;

/** The customer screens' way in: the app from its launcher, a customer signed in, a deep link. */
final class CustomerRun {

    private CustomerRun() {
    }

    /** Starts the app from the launcher and waits until the splash has given way. */
    static MainActivity start() throws Exception {
        AppRun.startServer();
        LocalUser.setUser(null, null);
        LocalUser.setUserProfile(null);
        LocalUser.currentExpert = null; // kept by a login opened from the details
        MainActivity activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        AppRun.waitFor(() -> !"ReaderSplashFragment".equals(screen(activity)), 10000);
        return activity;
    }

    /** Signs the customer in through the REST API's login, as the modal login does. */
    static void login(String user, String password) {
        AppRun.loginCustomer(user, password);
    }

    /** What Android's VIEW intent for the link does in the running app. */
    static void open(String link) {
        AccengageParameterReceiver.handleUrlSchemes(new Intent(Intent.ACTION_VIEW, Uri.parse(link)),
                VelmerenApplication.getApplicationComponent());
        AppRun.idle();
    }

    static String screen(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return fragment == null ? "none" : fragment.getClass().getSimpleName();
    }

    static List<String> texts(View root) {
        return AppRun.visibleTexts(root);
    }

    static boolean shows(MainActivity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** A price as either locale writes it, e.g. "1.99" or "1,99". */
    static boolean showsPrice(MainActivity activity, String units, String cents) {
        for (String shown : texts(activity.getWindow().getDecorView())) {
            if (shown.contains(units + "." + cents) || shown.contains(units + "," + cents)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
