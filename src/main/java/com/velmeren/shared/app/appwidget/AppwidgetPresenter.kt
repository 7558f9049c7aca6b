/*
 * Drives the app widget's data: on construction it loads the locally stored user profile into both
 * an instance property and a companion copy shared by every presenter. The private login path asks
 * the injected WidgetApiRepo to log in and then calls getFavorites whether the call succeeds or
 * fails. getFavorites fills the view's list from LocalUser's cached favorites, not from the
 * network. setWidgetApiRepo must be called before login because the repo is lateinit.
 * provideVelmerenRetrofit builds a Retrofit client with persisted cookies, 15-second timeouts,
 * Gson conversion and RxJava2 call adapters against the companion's baseUrl.
 */
package com.velmeren.shared.app.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews

import com.velmeren.shared.SafeOkHttpClient
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.UserProfile
import com.common.android.utils.logging.Logger
import com.facebook.FacebookSdk
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AppwidgetPresenter(val mView: AppwidgetContract.View) : AppwidgetContract.Presenter {
    private val TAG: String
    /**
     * Holds the running login subscription so a new login or onDestroy can dispose it.
     */
    private var disposableLogin: Disposable? = null
    private var disposableFavorites: Disposable? = null
    override var userProfile: UserProfile? = null
        private set

    private var getFavoritesTries = 0

    private lateinit var widgetApiRepo: WidgetApiRepo

    override val staticUserProfile: UserProfile?
        get() = sUserProfile

    init {
        // sUserProfile is shared by all instances, so the most recently constructed presenter
        // decides its value.
        synchronized(this) {
            userProfile = LocalUser.getUserProfile()
            sUserProfile = LocalUser.getUserProfile()
        }

        TAG = VelmerenAppWidget::class.java.simpleName ?: "AppwidgetPresenter"
    }

    override fun onDestroy() {
        // Disposing keeps pending callbacks from updating views after the widget is torn down.
        disposableLogin?.dispose()
        disposableFavorites?.dispose()
    }

    override fun setWidgetApiRepo(widgetApiRepo: WidgetApiRepo) {
        this.widgetApiRepo = widgetApiRepo
    }

    private fun login(context: Context, views: RemoteViews, appWidgetId: Int, forceLogin: Boolean, appWidgetManager: AppWidgetManager, sessionId: String?) {
        // Any earlier login or favorites request is cancelled first, so only the newest result
        // updates the widget.
        disposableLogin?.dispose()
        disposableFavorites?.dispose()

            // Throws UninitializedPropertyAccessException if setWidgetApiRepo has not run yet; the
            // callbacks run on the main thread because the repo observes there.
            disposableLogin = widgetApiRepo.login(context, sessionId)
                    .subscribe({
                                   getFavorites(context, views, appWidgetId, appWidgetManager)

                                   // it is the VelmerenModel parsed from the login response.
                                   Logger.d("SUCCESS", "login() - logged in: " + it.memberData.loggedin)
                               }) { throwable ->
                        Logger.d("ERROR", "login() - Error in getting data for AppWidget: " + throwable.message)

                        // A failed login still shows favorites, so the widget falls back to cached
                        // data.
                        disposableFavorites?.dispose()
                        getFavorites(context, views, appWidgetId, appWidgetManager)
                    }
    }

    override fun getFavorites(context: Context, views: RemoteViews, appWidgetId: Int, appWidgetManager: AppWidgetManager, sessionId: String?) {
        // The list is read synchronously from the cache, and the sessionId argument is not used
        // here.
        mView.fillBeraterList(context, views, appWidgetId, appWidgetManager, LocalUser.getInstance().cachedFavoritsNewNoObservable)
    }

    override fun provideVelmerenRetrofit(): Retrofit {
        // Cookies are stored in SharedPreferences, so session cookies outlive the process.
        val cookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(FacebookSdk.getApplicationContext()))

        val interceptor = HttpLoggingInterceptor()
        // With level NONE the interceptor adds no log output.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder: okhttp3.OkHttpClient.Builder = SafeOkHttpClient.getSafeOkHttpClient()
        builder.addInterceptor(interceptor)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.cookieJar(cookieJar)

        // "reader" is the flavor domain name of this build
        if ("reader".toLowerCase().equals("circle")) {
            baseUrl = "https://www.portal-two.example/k3/"
        }
        if ("reader".toLowerCase().equals("viversum")) {
            baseUrl = "https://www.portal-three.example/k3/"
        }

        // baseUrl is read from the companion, so any value assigned to it applies to every later
        // client built in the process.
        val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        return retrofit
    }

    companion object {

        /**
         * Process-wide profile copy, overwritten in each presenter's init and exposed through
         * staticUserProfile.
         */
        var sUserProfile: UserProfile? = null
        var baseUrl: String = "https://www.portal-one.example/k3/"
    }

}
