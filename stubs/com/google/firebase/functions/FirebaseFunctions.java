// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions, not served by any
// registry): a callable function is called as the SDK calls its emulator, POST
// http://<host>:<port>/<projectId>/<region>/<name> with {"data": ...}, answering {"result": ...}
// or {"error": {"status", "message"}}. The run that hosts the app sets the host through
// useEmulator (the local server stand-in); without it every call fails.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FirebaseFunctions {
    private static final FirebaseFunctions sInstance = new FirebaseFunctions("us-central1");
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private final String mRegion;
    private final OkHttpClient mClient = new OkHttpClient();
    private volatile String mOrigin;

    private FirebaseFunctions(String region) {
        mRegion = region;
    }

    public static FirebaseFunctions getInstance() {
        return sInstance;
    }

    /** As the SDK: calls go to the functions emulator at host:port. */
    public void useEmulator(String host, int port) {
        mOrigin = "http://" + host + ":" + port;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Task<HttpsCallableResult> call(String name, Object data) {
        String origin = mOrigin;
        if (origin == null) {
            return Tasks.forException(new FirebaseFunctionsException("UNAVAILABLE", "No functions host for " + name));
        }
        String url = origin + "/" + FirebaseApp.getInstance().getOptions().getProjectId() + "/" + mRegion + "/" + name;
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.add("data", gson.toJsonTree(data));
        return Tasks.call(EXECUTOR, () -> {
            // Unlike the Firebase SDK, the request carries no Authorization or instance ID header,
            // so the function always sees an unauthenticated call.
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            try (Response response = mClient.newCall(request).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                JsonObject answer;
                try {
                    answer = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new FirebaseFunctionsException("INTERNAL", "Response is not valid JSON object.");
                }
                if (answer.has("error")) {
                    JsonObject error = answer.getAsJsonObject("error");
                    throw new FirebaseFunctionsException(error.has("status") ? error.get("status").getAsString() : "UNKNOWN",
                            error.has("message") ? error.get("message").getAsString() : "");
                }
                // The SDK takes the error code from the HTTP status, so a 404 gives NOT_FOUND.
                // Here a failed status without an error body is always INTERNAL.
                if (!response.isSuccessful() || !answer.has("result")) {
                    throw new FirebaseFunctionsException("INTERNAL", "HTTP " + response.code());
                }
                JsonElement result = answer.get("result");
                // Gson turns every JSON number into a Double, where the SDK gives whole numbers
                // back as Integer or Long.
                return new HttpsCallableResult(result.isJsonNull() ? null : gson.fromJson(result, Object.class));
            }
        });
    }
}
