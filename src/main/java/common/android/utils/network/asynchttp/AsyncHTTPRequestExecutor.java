/*
 * Posts each Request's parameters as a form body to its URL through OkHttp, then reports the
 * parsed result or the error to the listener. mCalls maps each request to its Call while the call
 * is in flight. It is shared by the caller's thread and OkHttp's callback threads under its own
 * lock. remove() lets a call report only while it is still the registered call and not cancelled.
 * A cancelRequest, or a newer execution of the same Request, therefore silences the older call.
 */
package common.android.utils.network.asynchttp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import common.android.utils.network.Request;
import common.android.utils.network.RequestExecutor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs requests asynchronously over HTTP (OkHttp); a cancelled request reports nothing. The
 * parameters are posted as a form body, so none of them, such as a password, shows in the url.
 */
public class AsyncHTTPRequestExecutor extends RequestExecutor {

    private final OkHttpClient mClient;
    /**
     * Request does not override equals, so entries are found by object identity, and cancelling
     * needs the same Request instance.
     */
    private final Map<Request<?>, Call> mCalls = new HashMap<>();

    public AsyncHTTPRequestExecutor() {
        this(new OkHttpClient());
    }

    public AsyncHTTPRequestExecutor(OkHttpClient client) {
        mClient = client;
    }

    @Override
    public <T> void executeRequest(final Request<T> request, final RequestExecutorListener<T> listener) {
        HttpUrl base = HttpUrl.parse(request.getUrl());
        // HttpUrl.parse returns null for a malformed or non-http(s) URL. The error then reaches
        // the listener on the caller's thread, before anything is enqueued.
        if (base == null) {
            listener.onError(new IllegalArgumentException("Bad url: " + request.getUrl()));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> parameter : request.getURLParameters().entrySet()) {
            form.add(parameter.getKey(), parameter.getValue());
        }
        Call call = mClient.newCall(new okhttp3.Request.Builder().url(base).post(form.build()).build());
        synchronized (mCalls) {
            // Registered before enqueue, so a callback cannot run before its entry exists. If it
            // did, remove() would find no entry and the answer would be dropped.
            mCalls.put(request, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (remove(request, call)) {
                    listener.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!remove(request, call)) {
                    // The response is closed even unread, so OkHttp can release its connection.
                    response.close();
                    return;
                }
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        listener.onError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Parse errors reach onError through the catch below. An exception thrown by
                    // listener.onSuccess is caught there too, so the listener can then get onError
                    // after onSuccess.
                    T result = request.parseResponse(body != null ? body.string() : "");
                    listener.onSuccess(result);
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        });
    }

    @Override
    public <T> void cancelRequest(Request<T> request) {
        Call call;
        synchronized (mCalls) {
            call = mCalls.remove(request);
        }
        if (call != null) {
            call.cancel();
        }
    }

    private boolean remove(Request<?> request, Call call) {
        synchronized (mCalls) {
            // The identity test fails when the map holds a newer call for the same request, or no
            // entry because cancelRequest removed it.
            if (mCalls.get(request) != call || call.isCanceled()) {
                return false;
            }
            mCalls.remove(request);
            return true;
        }
    }
}
