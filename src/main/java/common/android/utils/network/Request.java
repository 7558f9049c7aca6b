package common.android.utils.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the "req=" API: a base url, its parameters (the form fields that the executor
 * posts) and how the answer is read.
 */
public abstract class Request<T> {

    private final String mUrl;
    private final Map<String, String> mURLParameters = new LinkedHashMap<>();
    private boolean mSessionNeeded = true;

    public Request(String url) {
        mUrl = url;
    }

    public void addURLParameter(String key, String value) {
        if (key != null && value != null) {
            mURLParameters.put(key, value);
        }
    }

    public Map<String, String> getURLParameters() {
        return mURLParameters;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isSessionNeeded() {
        return mSessionNeeded;
    }

    public void setSessionNeeded(boolean sessionNeeded) {
        mSessionNeeded = sessionNeeded;
    }

    /**
     * Reads the body of the server's answer into the result.
     */
    public abstract T parseResponse(String response) throws Exception;
}
