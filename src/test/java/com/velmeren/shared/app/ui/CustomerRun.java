package com.velmeren.shared.app.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.AppRun;
import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.network.AccengageParameterReceiver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test setup of the customer screens: a customer logged in through the app's own repo login. */
final class CustomerRun {

    private CustomerRun() {
    }

    static void login(String user, String password) throws Exception {
        LocalUser.clear();
        AppRun.startServer();
        AppRun.loginCustomer(user, password);
    }

    /**
     * MainActivity started from the launcher; after its splash the deep link is opened the way
     * the running app opens in-app links (magazine cards, in-app messages).
     */
    static MainActivity open(String deepLink, Class<? extends Fragment> screen) {
        MainActivity activity = AppRun.startMainActivity(null).get();
        AppRun.advance(2500);
        AppRun.waitFor(() -> current(activity) != null
                && current(activity).getClass().getSimpleName().equals("ReaderLoginFragment"), 10000);
        AccengageParameterReceiver.handleUrlSchemes(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)),
                VelmerenApplication.getApplicationComponent());
        assertTrue(screen.getSimpleName(), AppRun.waitFor(() -> screen.isInstance(current(activity)), 10000));
        return activity;
    }

    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String texts(MainActivity activity) {
        return String.join("|", AppRun.visibleTexts(activity.getWindow().getDecorView()));
    }

    /** A GraphQL query sent straight to the server stand-in (as the signed-in customer): one field's value. */
    static String graphQl(String query, String root, String field) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("query", query);
        Request request = new Request.Builder().url(AppRun.startServer().url() + "graphql")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return answer.getAsJsonObject("data").getAsJsonObject(root).get(field).getAsString();
        }
    }

    /** The texts of the dialog shown last, "" when none is showing. */
    static String dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", AppRun.visibleTexts(dialog.getWindow().getDecorView()));
    }
}
