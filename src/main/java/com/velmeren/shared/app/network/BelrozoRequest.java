package com.velmeren.shared.app.network;

import com.google.gson.Gson;

import common.android.utils.network.Request;

import java.util.Map;

/**
 * A request of the "req=" API whose answer is read from JSON into {@code T}. An add-on request
 * (see {@link AddonClient}) rides along: {@link BelrozoClient} adds its parameters to this one's
 * before it hands this one the add-on.
 */
public abstract class BelrozoRequest<T> extends Request<T> {

    private final Class<T> mResultClass;
    private BelrozoRequest<?> mAddonRequest;

    public BelrozoRequest(String url, Class<T> resultClass) {
        super(url);
        mResultClass = resultClass;
    }

    public void setAddonRequest(BelrozoRequest<?> addonRequest) {
        mAddonRequest = addonRequest;
    }

    /** The parameters this request adds to another one when it rides along as an add-on. */
    public Map<String, String> getAdditionalURLParameters() {
        return getURLParameters();
    }

    @Override
    public T parseResponse(String response) {
        return new Gson().fromJson(response, mResultClass);
    }
}
