/*
 * Sets up process-wide state when the app starts: the DI component, Hawk storage and the locale,
 * plus, outside unit tests, the log level and the analytics and crash-reporting SDKs. A set of
 * lifecycle callbacks points ContextHelper and Device at the activity most recently created,
 * started or resumed, provided it is a FragmentActivity. The same callbacks hide the keyboard on
 * every start and resume, and on pause for FragmentActivity instances. The component is held
 * statically, so getApplicationComponent returns null until onCreate has built it.
 */
package com.velmeren.shared.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.velmeren.shared.Environment;
import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.di.components.DaggerApplicationComponent;
import com.velmeren.shared.app.di.modules.ApplicationModule;
import com.velmeren.shared.app.di.modules.NetworkModule;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.baseFragments.BaseApplication;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.DeviceExtensions;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.extensions.LocaleExtensions;
import com.common.android.utils.interfaces.LogTag;
import com.common.android.utils.logging.Logger;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;

import common.android.utils.analytics.AdjustHelper;
import common.android.utils.analytics.EventTracker;
import common.android.utils.hawk.HawkUpgradeUtils;
import common.android.utils.localization.Localization;

import net.kibotu.android.deviceinfo.library.Device;

public class VelmerenApplication extends BaseApplication implements LogTag {

    /**
     * Created once with the instance, so the same callbacks object is registered in onCreate and
     * unregistered in onTerminate.
     */
    final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = createActivityLifecycleCallbacks();
    private static final String TAG = VelmerenApplication.class.getSimpleName();
    /**
     * When true, onCreate returns right after the locale setup and skips the logging, SDK and
     * tracker setup.
     */
    public static boolean UNIT_TEST;
    private static ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        MultiDex.install(getApplicationContext());
        super.onCreate();
        ContextHelper.with(this);
        // Runs before the rest of the setup, so getApplicationComponent is non-null for everything
        // that follows in onCreate.
        initializeInjector();

        // Hawk is built only once per process, with HawkStorage as its storage. The version-2
        // upgrade below runs on every start, after the store exists.
        if (!Hawk.isBuilt()) {
            HawkBuilder hawkBuilder = Hawk.init(this);
            HawkStorage storage = new HawkStorage(this);
            hawkBuilder.setStorage(storage);
            hawkBuilder.build();
        }

        HawkUpgradeUtils.upgradeToVersion2(this);

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // Sets the environment's locale and applies it to the current configuration;
        // onConfigurationChanged applies it again whenever the configuration changes.
        LocaleExtensions.setLocale(IEnvironment.getEnvironmentLocale());
        LocaleExtensions.updateConfig(this, getBaseContext().getResources().getConfiguration());

        if (UNIT_TEST)
            return;

        // Logging is silenced for every run that is not a unit test.
        Logger.setLogLevel(Logger.Level.SILENT);

        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        AdjustHelper.initAdjust(this);

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // The ad id arrives asynchronously, so VelmerenApiRepo.googleAdId stays unset until this
        // callback runs.
        Adjust.getGoogleAdId(this, googleAdId -> {
            FirebaseCrashlytics.getInstance().setCustomKey("Adjust#getGoogleAdId", googleAdId);
            VelmerenApiRepo.googleAdId = googleAdId;
        });

        EventTracker.getInstance().init(this);

        FragmentExtensions.setLoggingEnabled(false);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleExtensions.updateConfig(this, newConfig);
    }

    private static Application.ActivityLifecycleCallbacks createActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Logger.v(TAG, "[onActivityCreated] " + activity.getClass().getSimpleName());
                setContext(activity);

                // The localization update and the push-flag log run only for AppCompatActivity
                // instances; earlier, setContext has already taken the activity if it is a
                // FragmentActivity.
                if (!(activity instanceof AppCompatActivity))
                    return;

                Localization.update(Environment.getUsersPhraseappLanguage());

                Logger.v(TAG, "[onActivityCreated] setPushEnabled " + LocalUser.usePushNotifications());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.v(TAG, "[onActivityStarted] " + activity.getClass().getSimpleName());
                setContext(activity);
                DeviceExtensions.hideKeyboard();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.v(TAG, "[onActivityResumed] " + activity.getClass().getSimpleName());
                setContext(activity);

                DeviceExtensions.hideKeyboard();
            }

            @Override
            public void onActivityPaused(Activity activity) {

                Logger.v(TAG, "[onActivityPaused] " + activity.getClass().getSimpleName());
                if (!(activity instanceof FragmentActivity))
                    return;

                DeviceExtensions.hideKeyboard();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.v(TAG, "[onActivityStopped] " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Logger.v(TAG, "[onActivitySaveInstanceState] " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.v(TAG, "[onActivityDestroyed] " + activity.getClass().getSimpleName());
            }
        };
    }

    /**
     * A null value or any activity that is not a FragmentActivity fails the check and leaves both
     * contexts unchanged.
     */
    public static void setContext(Activity activity) {
        if (!(activity instanceof FragmentActivity))
            return;

        ContextHelper.setContext(activity);
        Device.setContext(activity);
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);

        ContextHelper.onTerminate();
        clearContext();

        super.onTerminate();
    }

    private static void clearContext() {
        VelmerenApplication.setContext(null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final String tag() {
        return VelmerenApplication.class.getSimpleName();
    }

    /**
     * Both modules receive the application; the built component is stored in the static field and
     * then injects into the application itself.
     */
    private void initializeInjector() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule(this))
                .build();
        applicationComponent.inject(this);
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
