/*
 * Builds the parameter maps for the widget's login and favorites requests and passes them to
 * VelmerenRestService's RxJava2 methods. Each request gets a "req" value plus the shared fields
 * from addDefaultHeaders. These are the app and auth identifiers from string resources, an
 * advertising id, the app version, and either a session id or the stored username and password.
 * login subscribes on the io scheduler and delivers on the main thread. getFavObservable returns
 * the service's observable unchanged and leaves scheduling to the caller.
 */
package com.velmeren.shared.app.appwidget

import android.content.Context
import android.text.TextUtils

import com.adjust.sdk.Adjust
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.model.VelmerenModel
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.ExpertList
import com.velmeren.shared.app.networking.VelmerenRestService
import com.common.android.utils.device.Version
import com.common.android.utils.logging.Logger

import common.android.utils.analytics.AdjustHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class WidgetApiRepo(private val mRestService: VelmerenRestService) {

    val TAG: String = WidgetApiRepo::class.java.simpleName

    fun login(context: Context, sessionId: String?): Observable<VelmerenModel> {
        // Network work runs on io, and results arrive on the main thread so subscribers can update
        // widget views.
        return loginInternal(context, sessionId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    fun getFavObservable(context: Context, sessionId: String?): Observable<ExpertList> {
        // LinkedHashMap keeps insertion order, so "req" comes first when the map is iterated.
        val paramsObj = LinkedHashMap<String, String>()
        paramsObj["req"] = "favorites"
        addDefaultHeaders(paramsObj, sessionId, context)
        return mRestService.getFavoritesRX2(paramsObj)
    }

    private fun loginInternal(context: Context, sessionId: String?): Observable<VelmerenModel> {
        // Credentials are read from LocalUser again on every call.
        return getLogin(LocalUser.getUsername(), LocalUser.getPassword(), context, sessionId)
    }

    private fun getLogin(username: String, password: String, context: Context, sessionId: String?): Observable<VelmerenModel> {
        val paramsObj = LinkedHashMap<String, String>()
        paramsObj["req"] = "login"
        paramsObj["username"] = username
        paramsObj["password"] = password

        // With a null sessionId, addAuthFields writes the same credentials again; with a
        // sessionId, the request carries both the credentials and the sessionId.
        addDefaultHeaders(paramsObj, sessionId, context)

        Logger.d("WIDGET_REPO", "getLogin() - before return")

        return mRestService.loginRX2(paramsObj)
    }

    /**
     * Starts with "?" and always ends with "output=JSON", and only keys are URL-encoded while
     * values go in raw; for example {req=login, filter_flag2=x} gives
     * "?req=login&filter_flag=x&output=JSON".
     */
    private fun getEncodedParams(queryMap: Map<String, String>): String {
        val builder = StringBuilder()
        builder.append("?")
        try {
            for ((key1, value) in queryMap) {
                var key = key1
                // Every key containing filter_flag collapses to the same name, so that name can
                // repeat in the output.
                if (key.contains("filter_flag")) {
                    key = "filter_flag"
                }
                builder.append(URLEncoder.encode(key, "UTF-8"))
                builder.append("=")
                builder.append(value)
                builder.append("&")
            }

            builder.append("output=JSON")

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return builder.toString()
    }

    private fun addDefaultHeaders(paramsObj: MutableMap<String, String>, sessionId: String?, context: Context) {
        paramsObj["appid"] = context.getString(R.string.velmeren_app_id)
        paramsObj["authid"] = context.getString(R.string.velmeren_auth_id)
        paramsObj["authkey"] = context.getString(R.string.velmeren_auth_key)
        // Whether adid is set here depends on when Adjust invokes the callback; a non-null
        // AdjustHelper value below is written directly.
        Adjust.getGoogleAdId(context) {
            paramsObj["adid"] = it
        }
        val adId: String? = AdjustHelper.getAdId()

        adId?.let {
            paramsObj["adid"] = "$it"
        }

        val version = Version(context)
        // For example, versionName 2.4 and versionCode 57 give "2.4.57".
        paramsObj["appversion"] = "${version.versionName}.${version.versionCode}"
        addAuthFields(paramsObj, sessionId)
    }

    private fun addAuthFields(paramsObj: MutableMap<String, String>, sessionId: String?) {
        // Any non-null sessionId, even an empty one, is sent as given, and credentials are not
        // added here.
        if (sessionId != null) {
            // session id supplied by the caller
            paramsObj["sessionId"] = sessionId
        } else {
            // no session: authenticate with the stored credentials instead
            val username = LocalUser.getUsername()
            val password = LocalUser.getPassword()

            // Empty credentials are skipped, but for login requests getLogin has already put both
            // keys in the map, so empty values stay there.
            if (!TextUtils.isEmpty(username)) {
                paramsObj["username"] = username
            }

            if (!TextUtils.isEmpty(password)) {
                paramsObj["password"] = password
            }
        }
    }
}
