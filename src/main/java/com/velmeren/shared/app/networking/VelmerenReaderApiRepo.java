package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.model.readerApp.Availability;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.LocalExpert;
import com.velmeren.shared.app.model.readerApp.NewPhone;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderAppModel;
import com.velmeren.shared.app.model.readerApp.ReaderErrors;
import com.velmeren.shared.app.model.readerApp.ReaderNetworkStatus;
import com.velmeren.shared.app.model.readerApp.RotaHour;
import com.velmeren.shared.app.model.readerApp.Services;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.common.android.utils.logging.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Repository of the advisor (reader) API, see {@link VelmerenReaderRestService} for its paths.
 * Each request runs on the io scheduler and reports to its callback on the main thread; the
 * returned Subscription cancels it. Errors with a body of the server reach the callbacks as its
 * {@link ReaderErrors}, a failed connection as one {@link ReaderErrors.ErrCode#NETWORK} error.
 */
public class VelmerenReaderApiRepo {

    private static final String TAG = "VelmerenReaderApiRepo";

    private static final String BEARER = "Bearer ";

    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_NOT_FOUND = 404;

    private final VelmerenReaderRestService mRestService;
    private final VelmerenRestServiceRX2 mRestServiceRX2;

    public interface Callback<T> {
        void onSuccess(T response);

        void onError(Exception e);
    }

    public interface CallbackReaderLogin<T> {
        void onSuccessReaderLogin(T model);

        void onErrorReaderLogin(List<ReaderErrors> errors);
    }

    public interface CallbackPing<T> {
        void onSuccessPing(T model);

        void onErrorPing(Exception e);
    }

    public interface CallbackExpertProfile<T> {
        void onSuccessExpertProfile(T model);

        void onErrorExpertProfile(Exception e);
    }

    public interface CallbackPhones<T> {
        void onSuccessPhones(T phones);

        void onDeleteSuccess();

        void onErrorPhones(List<ReaderErrors> errors);
    }

    public interface CallbackEditPhones<T> {
        void onSuccessAddPhones(T phones);

        void onErrorAddPhones(List<ReaderErrors> errors);
    }

    public interface CallbackRotaHours<T> {
        void onSuccessRotaHours(T rotaHours);

        void onDeleteSuccess();

        void onErrorRotaHours(List<ReaderErrors> errors);
    }

    public interface CallbackAddRota<T> {
        void onSuccessAddRota(T rotaHours);

        void onErrorAddRota(List<ReaderErrors> errors);
    }

    public VelmerenReaderApiRepo(VelmerenReaderRestService restService, VelmerenRestServiceRX2 restServiceRX2) {
        mRestService = restService;
        mRestServiceRX2 = restServiceRX2;
    }

    //region Login and ping

    /**
     * Signs the advisor in. On success the token of the answer becomes the current token and the
     * callback gets the expert profile.
     */
    public Subscription loginReader(String username, String password, final CallbackReaderLogin<ExpertProfile> callback) {
        return schedule(mRestService.login(credentials(username, password)))
                .subscribe(model -> {
                    if (model.getErrors() != null && !model.getErrors().isEmpty()) {
                        callback.onErrorReaderLogin(model.getErrors());
                        return;
                    }
                    LocalExpert.setCurrentToken(model.getToken());
                    callback.onSuccessReaderLogin(model.getExpertProfile());
                }, e -> callback.onErrorReaderLogin(toReaderErrors(e)));
    }

    /**
     * Signs the advisor in on the reader API; the caller takes the token and the profile from the
     * answer. Results arrive on the main thread.
     */
    public Single<ReaderAppModel> loginReaderRX2(String username, String password) {
        return mRestServiceRX2.loginReader(DebugMenu.getReaderApiBaseUrl() + "login", credentials(username, password))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Subscription pingServer(final CallbackPing<ReaderNetworkStatus> callback) {
        return schedule(mRestService.ping())
                .subscribe(callback::onSuccessPing, e -> callback.onErrorPing(toException(e)));
    }

    //endregion

    //region Expert profile

    /**
     * Loads the profile. A token the server no longer accepts is renewed once with the stored
     * username and the given password.
     */
    public Subscription getExpert(String expertId, String password, String authToken,
                                  final CallbackExpertProfile<ExpertProfile> callback) {
        return schedule(getExpertProfileFlat(expertId, password, authToken))
                .subscribe(callback::onSuccessExpertProfile, e -> callback.onErrorExpertProfile(toException(e)));
    }

    /**
     * The request of {@link #getExpert} as an Observable; the caller chooses the schedulers.
     */
    public Observable<ExpertProfile> getExpertProfileFlat(final String expertId, String password, String authToken) {
        return withRenewedToken(token -> mRestService.getExpert(expertId, bearer(token)), password, authToken);
    }

    public Subscription updateExpert(String expertId, String authToken, ExpertProfile expertProfile,
                                     final CallbackExpertProfile<ExpertProfile> callback) {
        return schedule(mRestService.updateExpert(expertId, bearer(authToken), expertProfile))
                .subscribe(callback::onSuccessExpertProfile, e -> callback.onErrorExpertProfile(toException(e)));
    }

    //endregion

    //region Services

    public Subscription getServices(String expertId, String authToken, final Callback<Services> callback) {
        return schedule(mRestService.getServices(expertId, bearer(authToken)))
                .subscribe(callback::onSuccess, e -> callback.onError(toException(e)));
    }

    public Subscription putServices(String expertId, String authToken, List<Availability> services, final Callback<Services> callback) {
        return schedule(mRestService.putServices(expertId, bearer(authToken), services))
                .subscribe(callback::onSuccess, e -> callback.onError(toException(e)));
    }

    //endregion

    //region Phones

    public Subscription getPhones(String expertId, String authToken, final CallbackPhones<List<Phone>> callback) {
        return schedule(mRestService.getPhones(expertId, bearer(authToken)))
                .subscribe(callback::onSuccessPhones, e -> callback.onErrorPhones(toReaderErrors(e)));
    }

    /**
     * Replaces the advisor's phones by the given list.
     */
    public Subscription putPhones(String expertId, String authToken, List<Phone> phones, final CallbackPhones<List<Phone>> callback) {
        return schedule(mRestService.putPhones(expertId, bearer(authToken), phones))
                .subscribe(callback::onSuccessPhones, e -> callback.onErrorPhones(toReaderErrors(e)));
    }

    public Subscription addPhones(String expertId, String authToken, List<NewPhone> phones, final CallbackEditPhones<List<Phone>> callback) {
        return schedule(mRestService.addPhones(expertId, bearer(authToken), phones))
                .subscribe(callback::onSuccessAddPhones, e -> callback.onErrorAddPhones(toReaderErrors(e)));
    }

    public Subscription deletePhone(String expertId, String authToken, Phone phone, final CallbackPhones<List<Phone>> callback) {
        return schedule(mRestService.deletePhone(expertId, bearer(authToken), phone.getId()).map(VelmerenReaderApiRepo::checkSuccessful))
                .subscribe(response -> callback.onDeleteSuccess(), e -> callback.onErrorPhones(toReaderErrors(e)));
    }

    //endregion

    //region Rota hours

    public Subscription getRotaHours(String expertId, String authToken, final CallbackRotaHours<List<RotaHour>> callback) {
        return schedule(mRestService.getRotaHours(expertId, bearer(authToken)))
                .subscribe(callback::onSuccessRotaHours, e -> callback.onErrorRotaHours(toReaderErrors(e)));
    }

    public Subscription addRotaHours(String expertId, String authToken, RotaHour rotaHour, final CallbackAddRota<List<RotaHour>> callback) {
        return schedule(mRestService.addRotaHours(expertId, bearer(authToken), rotaHour))
                .subscribe(callback::onSuccessAddRota, e -> callback.onErrorAddRota(toReaderErrors(e)));
    }

    public Subscription deleteRotaHours(String expertId, String authToken, RotaHour rotaHour, final CallbackRotaHours<List<RotaHour>> callback) {
        return schedule(mRestService.deleteRotaHours(expertId, bearer(authToken), rotaHour).map(VelmerenReaderApiRepo::checkSuccessful))
                .subscribe(response -> callback.onDeleteSuccess(), e -> callback.onErrorRotaHours(toReaderErrors(e)));
    }

    //endregion

    //region Helpers

    private static Map<String, String> credentials(String username, String password) {
        Map<String, String> credentials = new HashMap<>(2);
        credentials.put("username", username);
        credentials.put("password", password);
        return credentials;
    }

    private static String bearer(String authToken) {
        return BEARER + authToken;
    }

    private static <T> Observable<T> schedule(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the request with the given token; when the server answers 401 it signs in again with
     * the stored username and the given password and repeats the request once with the new token.
     */
    private <T> Observable<T> withRenewedToken(final Func1<String, Observable<T>> request, final String password, String authToken) {
        return request.call(authToken).onErrorResumeNext(e -> {
            final String username = LocalExpert.getUsername();
            if (!isHttpError(e, HTTP_UNAUTHORIZED) || username == null || password == null) {
                return Observable.error(e);
            }
            Logger.d(TAG, "token refused, signing in again");
            return mRestService.login(credentials(username, password))
                    .flatMap(model -> {
                        LocalExpert.setCurrentToken(model.getToken());
                        return request.call(model.getToken().getAuthToken());
                    });
        });
    }

    /**
     * Turns an answer without a body (a deletion) that is not a success into an HttpException.
     */
    private static <T> Response<T> checkSuccessful(Response<T> response) {
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        return response;
    }

    private static boolean isHttpError(Throwable e, int code) {
        return e instanceof HttpException && ((HttpException) e).code() == code;
    }

    private static Exception toException(Throwable e) {
        return e instanceof Exception ? (Exception) e : new Exception(e);
    }

    /**
     * The errors the server sent with a refusal; null for an unknown member or resource (404),
     * one NETWORK error when the server could not be reached or its answer not be read.
     */
    private static List<ReaderErrors> toReaderErrors(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == HTTP_NOT_FOUND) {
                return null;
            }
            ResponseBody errorBody = httpException.response() != null ? httpException.response().errorBody() : null;
            if (errorBody != null) {
                try {
                    ReaderAppModel model = new Gson().fromJson(errorBody.string(), ReaderAppModel.class);
                    if (model != null) {
                        return model.getErrors();
                    }
                } catch (IOException | JsonParseException parseError) {
                    Logger.d(TAG, "error body not readable: " + parseError.getMessage());
                }
            }
            return null;
        }
        List<ReaderErrors> errors = new ArrayList<>(1);
        ReaderErrors error = new ReaderErrors();
        error.setError(ReaderErrors.ErrCode.NETWORK.getCode());
        errors.add(error);
        return errors;
    }

    //endregion
}
