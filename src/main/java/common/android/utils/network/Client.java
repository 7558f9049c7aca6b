/*
 * Runs one request at a time through a RequestExecutor and forwards its outcome, with the client
 * itself, to a ClientListener. A subclass supplies buildRequest. execute drops any request still
 * held before building and starting a new one, and cancelRequest drops the held one. The
 * executor's callbacks read mListener when they fire, so a listener set or cleared later still
 * applies to a request already running.
 */
package common.android.utils.network;

/**
 * Builds a request, runs it through a {@link RequestExecutor} and hands its result on.
 */
public abstract class Client<T> {

    public interface ClientListener<T> {
        void onSuccess(Client<T> client, T result);

        void onError(Client<T> client, Exception e);
    }

    protected final RequestExecutor mRequestExecutor;
    protected Request<T> mCurrentRequest;
    protected ClientListener<T> mListener;

    public Client(RequestExecutor requestExecutor) {
        mRequestExecutor = requestExecutor;
    }

    public void setListener(ClientListener<T> listener) {
        mListener = listener;
    }

    protected abstract Request<T> buildRequest();

    protected void execute() {
        // Asks the executor to cancel the previous request, so repeated execute calls do not leave
        // an older request running alongside the new one.
        if (mCurrentRequest != null) {
            mRequestExecutor.cancelRequest(mCurrentRequest);
        }
        mCurrentRequest = buildRequest();
        mRequestExecutor.executeRequest(mCurrentRequest, new RequestExecutor.RequestExecutorListener<T>() {
            @Override
            public void onSuccess(T result) {
                // With no listener set, the result or error is dropped silently.
                if (mListener != null) {
                    mListener.onSuccess(Client.this, result);
                }
            }

            @Override
            public void onError(Exception e) {
                if (mListener != null) {
                    mListener.onError(Client.this, e);
                }
            }
        });
    }

    public void cancelRequest() {
        if (mCurrentRequest != null) {
            mRequestExecutor.cancelRequest(mCurrentRequest);
            mCurrentRequest = null;
        }
    }
}
