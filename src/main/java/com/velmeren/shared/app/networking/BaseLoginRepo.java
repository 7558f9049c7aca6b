package com.velmeren.shared.app.networking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velmeren.shared.IEnvironment;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.network.RequestProvider;
import com.common.android.utils.ContextHelper;

import java.util.Map;

/**
 * Base of the repositories of the "req=" API: the fields every request carries.
 */
public abstract class BaseLoginRepo {

    /**
     * Adds the app's credentials (appid, authid, authkey), the app version and
     * the member's authentication: the session id of the last login, otherwise the stored username
     * and password. A username or password the request already holds (a login) is kept.
     */
    protected void addDefaultHeaders(Map<String, String> params) {
        params.put("appid", IEnvironment.getAppId());
        params.put("authid", IEnvironment.getAuthId());
        params.put("authkey", IEnvironment.getAuthKey());
        String appVersion = getAppVersion();
        if (appVersion != null) {
            params.put("appversion", appVersion);
        }
        addAuthFields(params);
    }

    /**
     * The version name and code of the app, e.g. "4.1.87"; null when the package is unknown.
     */
    private String getAppVersion() {
        Context context = ContextHelper.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "." + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private void addAuthFields(Map<String, String> params) {
        String sessionId = RequestProvider.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
            return;
        }
        String username = LocalUser.getUsername();
        String password = LocalUser.getPassword();
        if (!params.containsKey("username") && !TextUtils.isEmpty(username)) {
            params.put("username", username);
        }
        if (!params.containsKey("password") && !TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
    }
}
