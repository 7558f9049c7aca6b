/*
 * Drives the login screen by sending login requests through the reader API repository, turning
 * their results or errors into view callbacks, and pinging the server every 15 seconds to
 * broadcast network status on the event bus. setView must come first: it creates the subscription
 * containers and starts the timer, and the request methods return early while no view is attached.
 * onDestroy detaches the view and cancels every request and the timer.
 */
package com.velmeren.shared.app.ui.login;

import android.content.Context;

import com.velmeren.shared.app.MainActivity;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.ReaderAppModel;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.ReaderNetworkStatus;
import com.velmeren.shared.app.networking.VelmerenReaderApiRepo;
import com.velmeren.shared.app.presenters.Presenter;
import com.common.android.utils.ContextHelper;
import com.google.gson.Gson;

import common.android.utils.events.BusEvents;
import common.android.utils.events.RxBus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements Presenter,
        VelmerenReaderApiRepo.CallbackReaderLogin<ExpertProfile>,
        VelmerenReaderApiRepo.CallbackPing<ReaderNetworkStatus> {
    /**
     * Package-visible so the member injector can set it, and setBus sets it too. It must be set
     * before any login or ping result arrives, because the result handlers send on it.
     */
    RxBus mEventBus;

    private IReaderLoginView mView;
    /**
     * Holds rx 1 subscriptions from the callback-style repository calls. setView replaces it and
     * onDestroy unsubscribes it.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Holds the RxJava 2 login request from loginRX2. It is cleared before each new login, so only
     * the latest request reports.
     */
    private CompositeDisposable mCompositeDisposable;
    private VelmerenReaderApiRepo mVelmerenApiRepo;
    /**
     * The ping timer is kept apart so onDestroy can dispose it.
     */
    private Disposable disposable;

    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        mSubscriptions = compositeSubscription;
    }

    @Inject
    public LoginPresenter(VelmerenReaderApiRepo velmerenApiRepo) {
        mVelmerenApiRepo = velmerenApiRepo;
    }

    public void setBus (RxBus bus) {
        mEventBus = bus;
    }


    /**
     * Each call starts with fresh containers and a new timer. login adds to mSubscriptions without
     * checking it, so this must run before any login.
     */
    public void setView(IReaderLoginView view) {
        this.mView = view;
        mSubscriptions = new CompositeSubscription();
        mCompositeDisposable = new CompositeDisposable();
        startRefreshByTimer();
    }

    /**
     * The view is cleared first, so results that arrive later stop at the mView checks.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (disposable != null) {
            disposable.dispose();
        }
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
    public void onStart() {

    }

    // pings the server every 15 seconds while the view is attached
    private void startRefreshByTimer() {
        // interval first emits after 15 seconds, not at once, so the first ping comes 15 seconds
        // after setView. A timer error goes to onErrorPing, which does nothing.
        disposable = Observable.interval(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(x -> pingServer(),
                            e -> onErrorPing(null));
    }




    public void pingServer() {
        if (mView == null) {
            return;
        }
        // Any ping still in flight is cancelled, so at most one ping is outstanding. Passing this
        // makes the repository reply through onSuccessPing or onErrorPing.
        Subscription subscription = subscriptionMap.remove("DASHBOARD_PING");
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = mVelmerenApiRepo.pingServer(this);
        subscriptionMap.put("DASHBOARD_PING", subscription);
        if (mSubscriptions != null && subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    public void login(final String email, final String username) {
        if (mView == null) {
            return;
        }
        // A repeated login cancels the previous request, so only the newest result reaches the
        // view.
        Subscription subscription = subscriptionMap.remove("LOGIN_TAG");
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Progress is shown before the request starts, and the outcome arrives later through
        // onSuccessReaderLogin or onErrorReaderLogin.
        mView.onUpdateProgress();
        subscription = mVelmerenApiRepo.loginReader(email, username, this);
        subscriptionMap.put("LOGIN_TAG", subscription);

        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    public void loginRX2(final String email, final String username, Context context) {
        if (mView == null) {
            return;
        }
        // Null credentials return silently, without showing progress or reporting a failure.
        if (email == null || username == null) {return;}
        // Clearing disposes the previous login request, so a second attempt replaces the first
        // instead of racing it.
        if ( mCompositeDisposable!= null) {
            mCompositeDisposable.clear();
        }
        mView.onUpdateProgress();

        mCompositeDisposable.add(mVelmerenApiRepo.loginReaderRX2(email, username)
                .subscribe(readerModel -> {
                        try {
                            // The token is stored before the view hears of success, so code run
                            // from onLoginSuccess can already use it.
                            LocalExpert.setCurrentToken(readerModel.getToken());
                            onSuccessReaderLogin(readerModel.getExpertProfile());

                        } catch(Exception e) {
                            // Exceptions thrown while handling success, including from the view,
                            // land here. Only a message equal to this text, ignoring case,
                            // restarts the app, using the given context when it is a MainActivity
                            // and the current activity otherwise. Any other exception is reported
                            // like a failed request.
                            if (e.getMessage()
                                        .equalsIgnoreCase("java.lang.IllegalStateException: " +
                                                          "GoogleApiClient is not connected yet.")) {
                                if (context instanceof MainActivity) {
                                    Extensions.restartApplication(((MainActivity) context));
                                } else {
                                    Extensions.restartApplication(ContextHelper.getActivity());
                                }
                            } else {
                                    onError(e);
                            }
                       }
                    },
                    e -> {onError(e);})
        );
    }


    /**
     * Turns a failed request into an error list for onErrorReaderLogin. HTTP 404 passes null, so
     * the view gets onLoginFailed(null). Other HTTP codes read the error body as JSON into
     * ReaderAppModel and pass its errors, or null if the body is absent or reading it throws
     * IOException. Any non-HTTP throwable, such as a timeout, becomes a single NETWORK error,
     * which leads to the offline fallback.
     */
    private void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponseBody errorBody = httpException.response().errorBody();
            if (httpException.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                onErrorReaderLogin(null);
            } else {
                try {
                    String error = errorBody != null ? errorBody.string() : null;
                    ReaderAppModel errors = null;
                    if (error != null) {
                        Gson gson = new Gson();
                        errors = gson.fromJson(error, ReaderAppModel.class);
                    }
                    if (errors != null) {
                        onErrorReaderLogin(errors.getErrors());
                    } else {
                        onErrorReaderLogin(null);
                    }
                } catch (IOException exc) {
                    exc.printStackTrace();
                    onErrorReaderLogin(null);
                }
            }
        } else {
            List<ReaderErrors> setErrList = new ArrayList<>(1);
            ReaderErrors errors = new ReaderErrors();
            errors.setError(ReaderErrors.ErrCode.NETWORK.toString());
            setErrList.add(errors);
            onErrorReaderLogin(setErrList);
        }
    }

    @Override
    public void onErrorPing(Exception model) {

    }


    @Override
    public void onSuccessReaderLogin(ExpertProfile model) {
        if (mView == null) {
            return;
        }
        // A successful login proves the server answered, so online status is broadcast before the
        // view is notified.
        BusEvents networkStatus = BusEvents.NETWORK_STATUS;
        networkStatus.setData(Boolean.TRUE);
        mEventBus.send(networkStatus);
        mView.onLoginSuccess(model);
    }

    /**
     * Only the first error is used, and a null or empty list gives onLoginFailed(null). A NETWORK
     * error broadcasts offline status, marks the expert offline and reports success with the
     * locally stored profile when one exists. For example, a timeout with a stored profile ends in
     * onLoginSuccess, and without one in onLoginFailed(err).
     */
    @Override
    public void onErrorReaderLogin(List<ReaderErrors> list) {
        if (mView == null) {
            return;
        }
        if (list == null) {
            mView.onLoginFailed(null);
            return;
        }
        if (list.isEmpty()) {
            mView.onLoginFailed(null);
            return;
        }
        ReaderErrors err = list.get(0);
        if (err == null) {
            mView.onLoginFailed(err);
        } else {
            if (err.getErrorCode() == ReaderErrors.ErrCode.NETWORK) {
                BusEvents networkStatus = BusEvents.NETWORK_STATUS;
                networkStatus.setData(Boolean.FALSE);
                mEventBus.send(networkStatus);
                LocalExpert.setExpertIsOnline(false);
                    // when offline, fall back to the locally stored expert profile to skip login
                    ExpertProfile profile = LocalExpert.getExpertProfile();
                    if (profile != null) {
                            mView.onLoginSuccess(profile);
                    }
                    else {
                        mView.onLoginFailed(err);
                    }

            } else  {
                mView.onLoginFailed(err);
            }
        }
    }


    /**
     * Each successful ping broadcasts online status, marks the expert online and enables the login
     * button.
     */
    @Override
    public void onSuccessPing(ReaderNetworkStatus model) {
        BusEvents networkStatus = BusEvents.NETWORK_STATUS;
        networkStatus.setData(Boolean.TRUE);
        mEventBus.send(networkStatus);
        LocalExpert.setExpertIsOnline(true);
        mView.enableButton(true);
    }
}
