package com.velmeren.shared.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The host's part of a run: the local server stand-in, the app's settings pointed at it,
 * MainActivity started as Android starts it, and what each screen shows written under target/.
 */
public final class AppRun {

    private static LocalServer server;

    private AppRun() {
    }

    /** Starts the server (once per JVM) and points the app's own settings at it. */
    public static LocalServer startServer() throws IOException {
        if (server == null) {
            server = new LocalServer();
            server.start();
        }
        String url = server.url();
        Hawk.put(DebugMenu.BASE_URL, url + "velmerenAPI");
        Hawk.put(DebugMenu.BASE_URL_READER, url.substring(0, url.length() - 1));
        Hawk.put("BASE_URL_SSO", url);
        Hawk.put("BASE_URL_PHRASEAPP", url);
        Hawk.put("BASE_URL_HOROSCOPE", url);
        Hawk.put("BASE_URL_GQL", url + "graphql");
        com.google.firebase.functions.FirebaseFunctions.getInstance().useEmulator("127.0.0.1", server.port());
        // MainActivity takes the advisor API's base from Remote Config at every start
        FirebaseRemoteConfig.setRemoteValues(Collections.singletonMap("reader_app_base_url_v2", url.substring(0, url.length() - 1)));
        return server;
    }

    /** As startServer, but on a new server from the seed, so no test sees an earlier test's changes. */
    public static LocalServer startFreshServer() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
        return startServer();
    }

    /** Signs a customer in through the app's own REST login (as the modal login does) and stores it. */
    public static void loginCustomer(String user, String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        VelmerenApplication.getApplicationComponent().getVelmerenApiRepo().login(user, password,
                new VelmerenApiRepo.Callback<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile profile) {
                        LocalUser.setUser(user, password);
                        LocalUser.setUserProfile(profile);
                        result.set(profile);
                    }

                    @Override
                    public void onError(Exception e) {
                        result.set(e);
                    }
                });
        waitFor(() -> result.get() != null, 10000);
        if (!(result.get() instanceof UserProfile)) {
            throw new AssertionError("customer login: " + result.get());
        }
    }

    /** Stops the server, so the app's requests find no server (the next start makes a new one). */
    public static void stopServer() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /** MainActivity started from the launcher, or with a VIEW intent for the given deep link. */
    public static ActivityController<MainActivity> startMainActivity(String deepLink) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (deepLink != null && !deepLink.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        }
        intent.setClassName("com.velmeren.advisorapp", MainActivity.class.getName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** Runs the main looper until nothing is due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run on by the given time, running what becomes due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Writes target/start/NAME.png and NAME.txt (the visible texts) for the activity's window. */
    public static void writeScreen(android.app.Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dir, name + ".txt").toPath(),
                String.join("\n", visibleTexts(root)).concat("\n").getBytes(StandardCharsets.UTF_8));
    }

    /** On a fresh server, starts the app with a stored advisor login; the splash logs in and opens the overview. */
    public static MainActivity openOverview(String username, String password) throws IOException {
        startFreshServer();
        LocalExpert.doLogoutErase();
        LocalExpert.setUser(username, password);
        MainActivity activity = startMainActivity(null).get();
        advance(2500);
        if (!waitFor(() -> ReaderStartTest.screen(activity).equals("ReaderOverviewFragment"), 10000)) {
            throw new AssertionError("overview not shown: " + ReaderStartTest.screen(activity));
        }
        return activity;
    }

    /** The server's login answer for the advisor (token, expert profile, terminals, rota) as it holds them now. */
    public static JsonObject serverLogin(String username, String password) throws IOException {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", username);
        credentials.addProperty("password", password);
        Request request = new Request.Builder().url(startServer().url() + "login")
                .post(RequestBody.create(MediaType.parse("application/json"), credentials.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The shown text view under root whose text is exactly the given text (a dialog's button, say), or null. */
    public static TextView withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row (the child of the RecyclerView) that shows the given text. */
    public static void clickRowWithText(View root, String text) {
        View view = withText(root, text);
        for (androidx.recyclerview.widget.RecyclerView list : recyclerViews(root, new ArrayList<>())) {
            for (int i = 0; view == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                view = withText(root, text);
            }
        }
        if (view == null) {
            throw new AssertionError("no row shows " + text + ": " + visibleTexts(root));
        }
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static List<androidx.recyclerview.widget.RecyclerView> recyclerViews(View view, List<androidx.recyclerview.widget.RecyclerView> found) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            found.add((androidx.recyclerview.widget.RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recyclerViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** True when a shown text contains the given text. */
    public static boolean showsText(View root, String part) {
        for (String shown : visibleTexts(root)) {
            if (shown.contains(part)) return true;
        }
        return false;
    }

    /**
     * Taps the shown text: the click goes to the text view or its nearest clickable parent (a
     * list row). Returns false when no shown text view has exactly that text.
     */
    public static boolean clickText(View root, String text) {
        View view = withText(root, text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        idle();
        return true;
    }

    /** The server's GraphQL answer ("data") to a query, asked directly: what the server holds now. */
    public static JsonObject serverGraphQl(String query) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("query", query);
        Request request = new Request.Builder().url(startServer().url() + "graphql")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
