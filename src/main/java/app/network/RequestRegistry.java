/*
 * Holds the running ResponseObserver instances keyed by request id, so one can be removed by its
 * id and a group can be collected by its tag; every method is synchronized on the registry, so
 * calls from different threads run one at a time.
 */
package app.network;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The running API requests, by request id.
 */
public class RequestRegistry {

    private final Map<String, ResponseObserver> observers = new LinkedHashMap<>();

    public synchronized void add(ResponseObserver observer) {
        // An id that is already present is overwritten and keeps its first place in the order, so
        // the replaced observer can no longer be found by id or by tag.
        observers.put(observer.getRequestId(), observer);
    }

    /**
     * @return the observer that was registered under the id, or null
     */
    public synchronized ResponseObserver remove(String requestId) {
        return observers.remove(requestId);
    }

    public synchronized ArrayList<DisposableObserver> findByTag(String tag) {
        ArrayList<DisposableObserver> found = new ArrayList<>();
        for (ResponseObserver observer : observers.values()) {
            if (tag == null ? observer.getTag() == null : tag.equals(observer.getTag())) {
                found.add(observer);
            }
        }
        return found;
    }
}
