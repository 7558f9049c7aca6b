package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.model.VelmerenModel;
import com.velmeren.shared.app.model.auth.AuthTokenRespons;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Single;

/**
 * The sign-in (SSO) host, RxJava 1.
 * <ul>
 * <li>{@link #login}: {@code POST velmerenAPI?output=JSON}, form-encoded, the "req=" login fields
 * ({@code req=login}, {@code pagesize}, {@code username}, {@code password} and the default fields)
 * → {@link VelmerenModel} (its {@code CommonResponse} carries {@code apiToken} and
 * {@code mandator}).</li>
 * <li>{@link #getAuthToken}: {@code POST token}, form-encoded ({@code grant_type=password},
 * {@code username}, {@code password}, {@code scope=openid}, {@code client_id}) →
 * {@link AuthTokenRespons}.</li>
 * </ul>
 */
public interface VelmerenRestAuthService {

    @FormUrlEncoded
    @POST("velmerenAPI?output=JSON")
    Single<VelmerenModel> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("token")
    Observable<AuthTokenRespons> getAuthToken(@FieldMap Map<String, String> params);
}
