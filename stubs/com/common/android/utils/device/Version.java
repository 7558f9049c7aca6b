// Stand-in for the com.common.android.utils library (not served by any registry): Version reads
// the app's version name and code from the package manager.
package com.common.android.utils.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Version {

    private final String versionName;
    private final int versionCode;

    public Version(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            // an unknown package has no version: name "" and code 0
        }
        versionName = info != null && info.versionName != null ? info.versionName : "";
        versionCode = info != null ? info.versionCode : 0;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String toString() {
        return versionName + " (" + versionCode + ")";
    }
}
