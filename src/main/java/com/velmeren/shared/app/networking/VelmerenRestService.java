package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.expert.ExpertList;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The Velmeren REST API ("req=" API) on {@code DebugMenu.getVelmerenApiBaseUrl()}, RxJava 1.
 * <p>
 * Every operation is one call: {@code POST velmerenAPI?output=JSON}, form-encoded. The form fields
 * are the parameter map of the caller: {@code req=<operation>} (login, memberData, memberupdate,
 * category, favorites, getpromotions, searchcompletion, listing, listcallback, insertcallback,
 * deletecallback, call, passwordforgotten, jointhin, redeemvoucher, getaccountdata,
 * getpaymentdata, getpaymentpublickey, insertcreditcard, insertbankaccount, setbankaccountactiv,
 * setcreditcardactiv, version, index), the operation's own fields and the default fields
 * (appid, authid, authkey, session id...). {@link #getExperts} repeats the field
 * {@code filter_flag} once per flag. The answer is the JSON of {@link VelmerenModel}
 * ({@link ExpertList} for the expert and favorite lists).
 * <p>
 * {@link #loginRX2} and {@link #getFavoritesRX2} return RxJava 2 types: they are only called on a
 * service made from a Retrofit with the RxJava 2 call adapter (the app widget's).
 */
public interface VelmerenRestService {

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<VelmerenModel> getModel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<ExpertList> getExperts(@FieldMap Map<String, String> params,
                                      @Field("filter_flag") List<String> flags);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<ExpertList> getFavorites(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<VelmerenModel> getProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<ExpertList> getPromotions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<VelmerenModel> updateFavorites(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<VelmerenModel> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    io.reactivex.Observable<VelmerenModel> loginRX2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    io.reactivex.Observable<ExpertList> getFavoritesRX2(@FieldMap Map<String, String> params);
}
