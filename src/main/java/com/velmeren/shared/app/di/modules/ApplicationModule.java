package com.velmeren.shared.app.di.modules;

import com.velmeren.shared.app.VelmerenApplication;

/**
 * The application module of this app. Its bindings are the shared ones of
 * GeneralApplicationModule, built on this application.
 */
public class ApplicationModule extends GeneralApplicationModule {

    public ApplicationModule(VelmerenApplication application) {
        super(application);
    }
}
