// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig; the served version's API
// doesn't fit the code).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /**
     * The SDK lifts fetch throttling in developer mode. Here fetch never reads this flag.
     */
    private final boolean mDeveloperModeEnabled;

    private FirebaseRemoteConfigSettings(Builder builder) {
        mDeveloperModeEnabled = builder.mDeveloperModeEnabled;
    }

    public boolean isDeveloperModeEnabled() {
        return mDeveloperModeEnabled;
    }

    public static class Builder {
        private boolean mDeveloperModeEnabled;

        public Builder() {
        }

        public Builder setDeveloperModeEnabled(boolean enabled) {
            mDeveloperModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
