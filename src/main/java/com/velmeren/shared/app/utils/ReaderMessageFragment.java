/*
 * Shows a network-error banner while the fragment is resumed. It subscribes to the injected RxBus
 * in onResume and disposes of the subscription in onPause. Each NETWORK_STATUS event then hides or
 * shows the bound layout, depending on the Boolean the event carries. onResume also disposes of
 * any earlier subscription first, so at most one subscription delivers events to handlerBus.
 */
package com.velmeren.shared.app.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.di.components.ApplicationComponent;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.common.android.utils.logging.Logger;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ReaderMessageFragment extends BaseFragment implements INetworkStatusResponder {
    @BindView(R.id.reader_network_error_lyt)
    LinearLayout networkLyt;

    @Inject
    RxBus mEventBus;
    private Disposable mBusDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run here, before onResume, because subscribeBus reads mEventBus.
        getComponent(ApplicationComponent.class).inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_message_network;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void localize() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Disposing first keeps a repeated onResume from stacking a second subscription, which
        // would deliver each event twice.
        autoUnsubBus();
        subscribeBus();
    }

    @Override
    public void onPause(){
        super.onPause();
        autoUnsubBus();
    }

    @Override
    public void subscribeBus(){
        // Events are moved to the main thread because handlerBus changes view visibility. Errors
        // are only logged, and they end this subscription until the next onResume.
        mBusDisposable = mEventBus.toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlerBus,
                        e -> Logger.e("ExpertProfileAudioPlayerPresenter",
                                "ERROR: subscribeBus() in ExpertProfileAudioPlayerPresenter. Throwable message: " + e.getMessage()));
    }

    @Override
    public void autoUnsubBus(){
        if (mBusDisposable != null && !mBusDisposable.isDisposed()) mBusDisposable.dispose();
    }

    @Override
    public void handlerBus(Object event) {
        if (event instanceof BusEvents && event == BusEvents.NETWORK_STATUS) {
                // The event's data must be a Boolean, because it is cast and then unboxed in
                // networkStateHeader.
                networkStateHeader((Boolean) ((BusEvents) event).getData());
        }
    }

    private void networkStateHeader(Boolean value){
        // The layout field is null before binding or after unbinding, and then the event is
        // ignored.
        if (networkLyt == null) {
            return;
        }
        // true hides the banner and false shows it, e.g. data false gives VISIBLE.
        if (value){
            networkLyt.setVisibility(View.GONE);
        }else{
            networkLyt.setVisibility(View.VISIBLE);
        }
    }

}
