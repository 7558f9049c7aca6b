package com.velmeren.shared.app.network;

/**
 * The push token service of the Appboy setup. The push settings screen creates it and then
 * registers the Firebase token with Appboy itself; it holds no state.
 */
public class AppboyFirebaseInstanceIdService {
}
