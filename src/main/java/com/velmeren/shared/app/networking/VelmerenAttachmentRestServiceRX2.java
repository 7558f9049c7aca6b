package com.velmeren.shared.app.networking;

import com.velmeren.shared.app.ui.chat.models.CreateChatRequest;
import com.velmeren.shared.app.ui.chat.models.CreateChatResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * The attachments host ({@code DebugMenu.getBaseUrl()} without {@code /k3/velmerenAPI}, plus
 * {@code /attachments/}), RxJava 2.
 * <ul>
 * <li>{@code POST chat}, JSON body {@link CreateChatRequest} → {@link CreateChatResponse}.</li>
 * <li>{@code GET {path}}: the file stored under {@code attachments/<path>} (the part of an
 * attachment link after {@code attachments/}, slashes kept), raw bytes.</li>
 * </ul>
 */
public interface VelmerenAttachmentRestServiceRX2 {

    @POST("chat")
    Observable<CreateChatResponse> createChat(@Body CreateChatRequest createChatRequest);

    @Streaming
    @GET("{path}")
    Observable<ResponseBody> getLoadFile(@Path(value = "path", encoded = true) String path);
}
