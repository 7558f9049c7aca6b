/*
 * Application base class that initializes Firebase and the Appboy SDK at startup, sends Appboy
 * traffic to a fixed API host, installs a global RxJava error handler, and tracks a current
 * activity. It registers itself for activity lifecycle callbacks, so its onActivity methods run
 * for every activity, although only the created and destroyed callbacks do any work.
 */
package com.velmeren.shared.app.base

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.IAppboyEndpointProvider
import com.appboy.models.outgoing.AttributionData
import com.appboy.support.AppboyLogger
import com.google.firebase.FirebaseApp
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

open class GeneralBaseApplication : MultiDexApplication(),
    Application.ActivityLifecycleCallbacks {
    /**
     * Set when any activity is created and cleared when any activity is destroyed, even one other
     * than the stored activity, so it can be null while another activity is still alive.
     */
    public var currentActivity: Activity? = null


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        // Firebase and the Appboy endpoint provider are set up before the lifecycle callbacks are
        // registered and before super.onCreate runs.
        FirebaseApp.initializeApp(this)  // Firebase initialization
        val appboyEndpointProvider = AppBoyEndpointProvider()
        Appboy.setAppboyEndpointProvider(appboyEndpointProvider)
        AppboyLogger.setLogLevel(Log.WARN)
        registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
        registerActivityLifecycleCallbacks(this)
        super.onCreate()

        // Without a handler RxJava rethrows undeliverable errors and the app crashes; errors
        // raised before this line still get that default behavior.
        RxJavaPlugins.setErrorHandler(Consumer<Throwable> { e -> e?.printStackTrace() })  // just print undeliverable errors
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    private inner class AppBoyEndpointProvider : IAppboyEndpointProvider {
        override fun getApiEndpoint(appboyEndpoint: Uri): Uri {
            // Keeps the path and query of each Appboy endpoint and replaces only its authority
            // with a fixed host.
            return appboyEndpoint.buildUpon()
                .authority("aquarius.api.appboy.eu")
                .build()
        }
    }

    private inner class AdjustAppboyAttributionChangeListener : OnAttributionChangedListener {
        override fun onAttributionChanged(attribution: AdjustAttribution) {
            val appboy = Appboy.getInstance(applicationContext)
            // Set it to Appboy
            appboy.currentUser!!.setAttributionData(
                AttributionData(
                    attribution.network,
                    attribution.campaign,
                    attribution.adgroup,
                    attribution.creative
                )
            )
        }
    }

}
