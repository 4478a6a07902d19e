package app.network;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer of one API request, known by its request id and an optional tag so that it can be
 * cancelled alone or with the other requests of its tag.
 */
public abstract class ResponseObserver extends DisposableObserver<Object> {

    private String requestId;
    private String tag;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
