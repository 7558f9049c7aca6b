// Stand-in for Cloud Functions for Firebase (com.google.firebase.functions, not served by any
// registry): callable functions are handlers the run that hosts the app registers in memory;
// calling one that isn't registered fails. No network.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseFunctions {
    private static final FirebaseFunctions sInstance = new FirebaseFunctions();

    private final Map<String, Handler> mHandlers = new ConcurrentHashMap<>();

    /** The work of one callable function: data in, result out. */
    public interface Handler {
        Object call(Object data) throws Exception;
    }

    private FirebaseFunctions() {
    }

    public static FirebaseFunctions getInstance() {
        return sInstance;
    }

    public void setHandler(String name, Handler handler) {
        if (handler == null) {
            mHandlers.remove(name);
        } else {
            mHandlers.put(name, handler);
        }
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Task<HttpsCallableResult> call(String name, Object data) {
        Handler handler = mHandlers.get(name);
        if (handler == null) {
            return Tasks.forException(new IllegalStateException("No function " + name));
        }
        try {
            return Tasks.forResult(new HttpsCallableResult(handler.call(data)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
