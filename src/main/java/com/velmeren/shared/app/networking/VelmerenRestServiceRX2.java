package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.expert.ExpertList;
import com.velmeren.shared.app.model.readerApp.ReaderAppModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The Velmeren REST API ("req=" API) on {@code DebugMenu.getVelmerenApiBaseUrl()}, RxJava 2.
 * <p>
 * Same wire format as {@link VelmerenRestService}: {@code POST velmerenAPI?output=JSON},
 * form-encoded, the caller's parameter map as form fields ({@code req=<operation>} and its
 * fields), {@code filter_flag} repeated once per flag in {@link #getExperts}; the answer is the
 * JSON of {@link VelmerenModel} or {@link ExpertList}.
 * <p>
 * {@link #loginReader} is the advisor login of the reader API: {@code POST <reader base>login}
 * (full URL given by the caller, {@code DebugMenu.getReaderApiBaseUrl() + "login"}), JSON body
 * {@code {"username": ..., "password": ...}}, answer {@link ReaderAppModel}
 * ({@code token}, {@code expert}, {@code expertSwitches}, {@code terminals}, {@code rota}); an
 * unknown member is HTTP 404, other refusals are HTTP 4xx with the body
 * {@code {"errors": [{"error": "<code>"}]}} (see {@code VelmerenReaderRestService}).
 */
public interface VelmerenRestServiceRX2 {

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Single<VelmerenModel> getModel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<ExpertList> getExperts(@FieldMap Map<String, String> params,
                                      @Field("filter_flag") List<String> flags);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<ExpertList> getFavoritesRX2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<VelmerenModel> getProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Observable<VelmerenModel> login(@FieldMap Map<String, String> params);

    @POST
    Single<ReaderAppModel> loginReader(@Url String url, @Body Map<String, String> credentials);
}
