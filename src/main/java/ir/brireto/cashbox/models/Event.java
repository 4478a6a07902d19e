/*
 * Sends add, remove and update notifications to registered listeners on the Android main thread.
 * Each call to added, removed or updated stores the object. It then schedules one task for each
 * listener present at that moment: RxJava emits the list on a computation thread and observes it
 * on the main thread, where the listener method runs. The call returns before the listener runs,
 * and a listener removed after scheduling still receives the pending notification.
 */
package ir.brireto.cashbox.models;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;

/**
 * a class to call event observers
 */
public class Event<T>
{
    /**
     * the inner list of listeners
     */
    private final ArrayList<Listener<T>> listeners = new ArrayList<>();

    /**
     * the last object
     */
    private T object;

    /**
     * an interface to proved interface of listener
     * @param <T> a generic object
     */
    public interface Listener<T>
    {
        void onAdd(T object);

        void onRemove(T object);

        void onUpdate(T object);
    }

    /**
     * Empty implementations, so a subclass overrides only the callbacks it needs.
     */
    public static class BaseListener<T> implements Listener<T>
    {
        @Override
        public void onAdd(T object)
        {

        }

        @Override
        public void onRemove(T object)
        {

        }

        @Override
        public void onUpdate(T object)
        {

        }
    }

    /**
     * a method to run on UI Thread
     * @param runnable runnable object
     */
    private void runOnUiThread(Runnable runnable)
    {
        try
        {
            // The emitted list itself is not used; the emission only carries the runnable onto the
            // main thread.
            Observable
                    .just(listeners)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ArrayList<Listener<T>>>()
            {
                @Override
                public void onComplete()
                {

                }

                // Errors delivered to the observer are dropped, as are exceptions caught around
                // the subscription.
                @Override
                public void onError(Throwable t)
                {

                }

                @Override
                public void onNext(ArrayList<Listener<T>> arrayList)
                {

                    runnable.run();
                }
            });
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * constructor
     */
    public Event()
    {

    }

    public void addListener(Listener<T> listener)
    {
        // No duplicate check is made, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    public void added( T object )
    {
        this.object = object;

        for ( int i = 0; i < listeners.size(); i++ )
        {
            // The listener is fetched by index when the task is scheduled, not when it runs on the
            // main thread.
            Listener<T> listener = listeners.get( i );
            runOnUiThread( () -> listener.onAdd( object ) );
        }
    }

    public void removeListener(Listener<T> listener)
    {
        // Removes the first entry equal to the argument, if any.
        listeners.remove(listener);
    }

    public void removed( T object )
    {
        this.object = object;

        for ( int i = 0; i < listeners.size(); i++ )
        {
            Listener<T> listener = listeners.get( i );
            runOnUiThread( () -> listener.onRemove( object ) );
        }
    }

    public void updated( T object )
    {
        this.object = object;

        for ( int i = 0; i < listeners.size(); i++ )
        {
            Listener<T> listener = listeners.get( i );
            runOnUiThread( () -> listener.onUpdate( object ) );
        }
    }

}
