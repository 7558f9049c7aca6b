/*
 * Implements the Google API client connection, suspension and failure callbacks with empty bodies.
 * Registering it therefore receives these notifications without acting on them. The static
 * clearInstance also does nothing and touches no state.
 */
package common.android.utils.helpers;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class SmartLockUtils implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public static void clearInstance() {
    }
}
