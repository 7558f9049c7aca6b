/*
 * Dagger factory that builds VelmerenAuthRepoImpl from a provider of VelmerenRestAuthService and a
 * provider of GeneralErrorsResolution. The instance get reads both providers and passes their
 * values to newInstance. The static create wraps the two providers, and newInstance builds the
 * repo straight from dependencies that are already resolved.
 */
package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.network.error_handling.GeneralErrorsResolution;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelmerenAuthRepoImpl_Factory implements Factory<VelmerenAuthRepoImpl> {
    private final Provider<VelmerenRestAuthService> velmerenRestAuthServiceProvider;

    private final Provider<GeneralErrorsResolution> errorResolutionProvider;

    public VelmerenAuthRepoImpl_Factory(Provider<VelmerenRestAuthService> velmerenRestAuthServiceProvider, Provider<GeneralErrorsResolution> errorResolutionProvider) {
        this.velmerenRestAuthServiceProvider = velmerenRestAuthServiceProvider;
        this.errorResolutionProvider = errorResolutionProvider;
    }

    @Override
    public VelmerenAuthRepoImpl get() {
        // Each call asks both providers afresh, so whether repos share a service or error resolver
        // depends on how those providers are scoped, not on this factory.
        return newInstance(velmerenRestAuthServiceProvider.get(), errorResolutionProvider.get());
    }

    public static VelmerenAuthRepoImpl_Factory create(Provider<VelmerenRestAuthService> velmerenRestAuthServiceProvider, Provider<GeneralErrorsResolution> errorResolutionProvider) {
        return new VelmerenAuthRepoImpl_Factory(velmerenRestAuthServiceProvider, errorResolutionProvider);
    }

    /**
     * Lets a caller build the repo from concrete dependencies without going through providers.
     */
    public static VelmerenAuthRepoImpl newInstance(VelmerenRestAuthService velmerenRestAuthService, GeneralErrorsResolution errorResolution) {
        return new VelmerenAuthRepoImpl(velmerenRestAuthService, errorResolution);
    }
}
