// Stand-in for ConnectionBuddy (com.zplesac.connectionbuddy, not served by any registry): the
// context the connectivity checks use.
package com.zplesac.connectionbuddy;

import android.content.Context;

public class ConnectionBuddyConfiguration {
    private final Context mContext;

    private ConnectionBuddyConfiguration(Builder builder) {
        mContext = builder.mContext;
    }

    Context getContext() {
        return mContext;
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public ConnectionBuddyConfiguration build() {
            return new ConnectionBuddyConfiguration(this);
        }
    }
}
