package com.velmeren.shared.app.network;

/**
 * Hands a {@link BelrozoClient} a request whose parameters ride along with each of its requests.
 */
public interface AddonClient {

    BelrozoRequest<?> getAddonRequest();
}
