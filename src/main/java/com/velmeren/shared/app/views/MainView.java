package com.velmeren.shared.app.views;

import com.velmeren.shared.app.model.VelmerenModel;

/**
 * Success and failure callbacks for loading the server's app version.
 */
public interface MainView {

    void onVersionLoadSuccess(VelmerenModel model);

    void onVersionLoadFailed(Exception e);
}
