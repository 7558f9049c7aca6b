/*
 * Declares an abstract executor that runs a typed request and reports its result or error to a
 * listener, and can cancel a request.
 */
package common.android.utils.network;

public abstract class RequestExecutor {

    public interface RequestExecutorListener<E> {
        void onSuccess(E result);

        void onError(Exception e);
    }

    public abstract <T> void executeRequest(final Request<T> request, final RequestExecutorListener<T> listener);
    public abstract <T> void cancelRequest(Request<T> request);
}
