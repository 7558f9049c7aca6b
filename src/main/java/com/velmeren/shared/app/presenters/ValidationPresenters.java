package com.velmeren.shared.app.presenters;

import com.velmeren.shared.app.networking.VelmerenApiRepo;
import com.velmeren.shared.app.ui.registration.pages.BaseStepFragment;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the registration and tutorial steps. It holds the step that is shown between
 * setView and onDestroy; the step reports validation results through onValid and
 * onValidationError.
 */
public class ValidationPresenters implements Presenter {

    private BaseStepFragment mView;
    private CompositeSubscription mSubscriptions;

    private VelmerenApiRepo mVelmerenApiRepo;

    public ValidationPresenters(final VelmerenApiRepo velmerenApiRepo) {
        this.mVelmerenApiRepo = velmerenApiRepo;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void setView(BaseStepFragment view) {
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * Safe without a view: a tutorial step destroys its presenter without ever attaching to it.
     */
    @Override
    public void onDestroy() {
        this.mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }
}
