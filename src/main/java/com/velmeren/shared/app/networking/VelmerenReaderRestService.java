package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.model.readerApp.Availability;
import com.velmeren.shared.app.model.readerApp.ExpertProfile;
import com.velmeren.shared.app.model.readerApp.NewPhone;
import com.velmeren.shared.app.model.readerApp.Phone;
import com.velmeren.shared.app.model.readerApp.ReaderAppModel;
import com.velmeren.shared.app.model.readerApp.ReaderNetworkStatus;
import com.velmeren.shared.app.model.readerApp.RotaHour;
import com.velmeren.shared.app.model.readerApp.Services;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * The advisor (reader) REST API on {@code DebugMenu.getReaderApiBaseUrl()}, JSON, RxJava 1.
 * <p>
 * Calls after the login carry the header {@code Authorization: Bearer <authToken>} (the token of
 * the login answer); a missing or expired token is HTTP 401.
 * <ul>
 * <li>{@code POST login}, body {@code {"username": ..., "password": ...}} → {@link ReaderAppModel}
 * ({@code token}, {@code expert}, {@code expertSwitches}, {@code terminals}, {@code rota}).
 * Unknown member: HTTP 404; other refusals: HTTP 4xx with {@code {"errors": [{"error": "<code>"}]}},
 * the codes of {@code ReaderErrors.ErrCode}.</li>
 * <li>{@code GET ping} → {@link ReaderNetworkStatus} ({@code {"runlevel": ...}}), no token.</li>
 * <li>{@code GET experts/{expertId}} → {@link ExpertProfile};
 * {@code PUT experts/{expertId}}, body {@link ExpertProfile} → the stored {@link ExpertProfile}.</li>
 * <li>{@code GET experts/{expertId}/services} → {@link Services}
 * ({@code calls}, {@code chats}, {@code free}, {@code prs});
 * {@code PUT experts/{expertId}/services}, body list of {@link Availability}
 * ({@code expertSwitchName}, {@code staticState}) → the stored {@link Services}.</li>
 * <li>{@code GET experts/{expertId}/phones} → list of {@link Phone};
 * {@code PUT experts/{expertId}/phones}, body list of {@link Phone} (replaces them) → the stored list;
 * {@code POST experts/{expertId}/phones}, body list of {@link NewPhone} (adds them) → the whole list;
 * {@code DELETE experts/{expertId}/phones/{terminalNo}} → HTTP 204.</li>
 * <li>{@code GET experts/{expertId}/rota} → list of {@link RotaHour};
 * {@code POST experts/{expertId}/rota}, body {@link RotaHour} → the whole list;
 * {@code DELETE experts/{expertId}/rota}, body the {@link RotaHour} to remove (matched by its
 * fields) → HTTP 204.</li>
 * </ul>
 * Errors of the calls after the login use the same {@code {"errors": [...]}} body.
 */
public interface VelmerenReaderRestService {

    @POST("login")
    Observable<ReaderAppModel> login(@Body Map<String, String> credentials);

    @GET("ping")
    Observable<ReaderNetworkStatus> ping();

    @GET("experts/{expertId}")
    Observable<ExpertProfile> getExpert(@Path("expertId") String expertId,
                                        @Header("Authorization") String authorization);

    @PUT("experts/{expertId}")
    Observable<ExpertProfile> updateExpert(@Path("expertId") String expertId,
                                           @Header("Authorization") String authorization,
                                           @Body ExpertProfile expertProfile);

    @GET("experts/{expertId}/services")
    Observable<Services> getServices(@Path("expertId") String expertId,
                                     @Header("Authorization") String authorization);

    @PUT("experts/{expertId}/services")
    Observable<Services> putServices(@Path("expertId") String expertId,
                                     @Header("Authorization") String authorization,
                                     @Body List<Availability> services);

    @GET("experts/{expertId}/phones")
    Observable<List<Phone>> getPhones(@Path("expertId") String expertId,
                                      @Header("Authorization") String authorization);

    @PUT("experts/{expertId}/phones")
    Observable<List<Phone>> putPhones(@Path("expertId") String expertId,
                                      @Header("Authorization") String authorization,
                                      @Body List<Phone> phones);

    @POST("experts/{expertId}/phones")
    Observable<List<Phone>> addPhones(@Path("expertId") String expertId,
                                      @Header("Authorization") String authorization,
                                      @Body List<NewPhone> phones);

    @DELETE("experts/{expertId}/phones/{terminalNo}")
    Observable<Response<Void>> deletePhone(@Path("expertId") String expertId,
                                           @Header("Authorization") String authorization,
                                           @Path("terminalNo") String terminalNo);

    @GET("experts/{expertId}/rota")
    Observable<List<RotaHour>> getRotaHours(@Path("expertId") String expertId,
                                            @Header("Authorization") String authorization);

    @POST("experts/{expertId}/rota")
    Observable<List<RotaHour>> addRotaHours(@Path("expertId") String expertId,
                                            @Header("Authorization") String authorization,
                                            @Body RotaHour rotaHour);

    @HTTP(method = "DELETE", path = "experts/{expertId}/rota", hasBody = true)
    Observable<Response<Void>> deleteRotaHours(@Path("expertId") String expertId,
                                               @Header("Authorization") String authorization,
                                               @Body RotaHour rotaHour);
}
