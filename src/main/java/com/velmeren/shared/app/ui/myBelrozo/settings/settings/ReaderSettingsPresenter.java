package com.velmeren.shared.app.ui.myBelrozo.settings.settings;

import com.velmeren.shared.app.presenters.Presenter;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter of the reader settings screen. The screen asks it for nothing, so it only holds the
 * attached view between setView and onDestroy.
 */
public class ReaderSettingsPresenter implements Presenter {

    @Nullable
    private IReaderSettingsView mView;

    public ReaderSettingsPresenter() {
    }

    public void setView(@Nullable IReaderSettingsView pView) {
        mView = pView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
