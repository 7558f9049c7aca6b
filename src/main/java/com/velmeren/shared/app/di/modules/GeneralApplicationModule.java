/*
 * Keeps the application passed in and builds app-wide objects from it or from the libraries'
 * shared instances. Most methods build a fresh object per call, but the getInstance methods hand
 * back whatever instance their library keeps, and apolloClientProvider and functionsRepo take
 * their inputs as parameters instead of calling the sibling methods.
 */
package com.velmeren.shared.app.di.modules;

import android.content.Context;
import android.media.MediaPlayer;

import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.base.ContextProviderImpl;
import com.velmeren.shared.app.base.IContextProvider;
import com.velmeren.shared.app.logger.ILoggerx;
import com.velmeren.shared.app.logger.Loggerx;
import com.velmeren.shared.app.model.SecureSharedPreferences;
import com.velmeren.shared.app.network.firebase.functions.FunctionsRepo;
import com.velmeren.shared.app.network.gql.CustomApolloClient;
import com.velmeren.shared.app.network.gql.GqlHelper;
import com.velmeren.shared.app.ui.onBoarding.OnBoardingFragment;
import com.appboy.Appboy;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.gson.Gson;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.analytics.IAdjustHelper;
import common.android.utils.analytics.IEventTracker;
import common.android.utils.events.RxBus;
import common.android.utils.localization.Localise;
import common.android.utils.localization.LocaliseImpl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Application-wide objects shared by every flavour: the application context, the event bus, the
 * GraphQL client, Gson, trackers, logging and Firebase functions. Every provider method creates
 * new objects on each call, so sharing depends on how callers scope the results.
 */
public class GeneralApplicationModule {

    /**
     * Passed to every SecureSharedPreferences this module builds, so all of them are created with
     * the same id.
     */
    private static final String SECURE_PREFERENCES_ID = "velmeren_credentials";

    protected final VelmerenApplication application;

    public GeneralApplicationModule(VelmerenApplication application) {
        this.application = application;
    }

    /**
     * This and getContext return the same application object, typed once as the application class
     * and once as Context.
     */
    public VelmerenApplication provideApplicationContext() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public IContextProvider provideIContext() {
        return new ContextProviderImpl(application);
    }

    public RxBus provideRxBus() {
        return new RxBus();
    }

    /**
     * Uses the RxBus it is given, not provideRxBus, which returns a new bus on each call; the
     * client shares a bus with other users only if the graph passes them the same one.
     */
    public CustomApolloClient apolloClientProvider(Context context, RxBus rxBus) {
        return new CustomApolloClient(context, rxBus);
    }

    public GqlHelper gqlHelper() {
        return new GqlHelper();
    }

    public Gson gson() {
        return new Gson();
    }

    /**
     * Appboy.getInstance returns the SDK's single instance for the process, so every call yields
     * the same object.
     */
    public Appboy appboy(Context context) {
        return Appboy.getInstance(context);
    }

    public IAdjustHelper adjustHelper() {
        return new AdjustHelper();
    }

    public IEventTracker eventTracker() {
        return EventTracker.getInstance();
    }

    public Localise localise() {
        return new LocaliseImpl();
    }

    public ILoggerx loggerx() {
        return new Loggerx();
    }

    public OnBoardingFragment onBoardingFragment() {
        return new OnBoardingFragment();
    }

    /**
     * FirebaseFunctions.getInstance uses the default FirebaseApp, which must be initialized before
     * this is called.
     */
    public FirebaseFunctions firebaseFunctions() {
        return FirebaseFunctions.getInstance();
    }

    public FunctionsRepo functionsRepo(FirebaseFunctions firebaseFunctions) {
        return new FunctionsRepo(firebaseFunctions);
    }

    public MediaPlayer provideMediaPlayer() {
        return new MediaPlayer();
    }

    /**
     * Each call starts a new single-thread executor whose tasks run one at a time; its thread
     * lives until the executor is shut down.
     */
    public ScheduledExecutorService scheduledExecutorService() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    public SecureSharedPreferences secureSharedPreferences(Context context) {
        return new SecureSharedPreferences(context, SECURE_PREFERENCES_ID);
    }
}
