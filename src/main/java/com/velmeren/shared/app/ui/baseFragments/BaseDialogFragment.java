package com.velmeren.shared.app.ui.baseFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import common.android.utils.localization.ILocalizationListener;
import common.android.utils.localization.Localization;

/**
 * Base for the app's dialogs. It inflates getLayout() and keeps the texts in step with the
 * localization observable, as BaseFragment does for screens.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Kept in a field so deleteObserver gets the same instance that was added.
     */
    private final ILocalizationListener localizationListener = (observable, data) -> localizeIfAdded();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        localize();
        Localization.getLocalizationObservable().addObserver(localizationListener);
    }

    @Override
    public void onDestroyView() {
        Localization.getLocalizationObservable().deleteObserver(localizationListener);
        super.onDestroyView();
    }

    private void localizeIfAdded() {
        if (!isAdded()) return;
        localize();
    }

    @LayoutRes
    protected abstract int getLayout();

    public abstract void localize();
}
