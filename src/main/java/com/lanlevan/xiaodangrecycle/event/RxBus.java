package com.lanlevan.xiaodangrecycle.event;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post an event object, and every subscriber of that event type receives it on
 * the main thread. Subscriptions are kept per owner key so an owner can drop all of its own at once.
 */
public class RxBus {

    private static volatile RxBus mRxBus;

    private final Subject<Object> mSubject;
    private final HashMap<String, CompositeDisposable> mSubscriptionMap = new HashMap<>();

    private RxBus() {
        mSubject = PublishSubject.create().toSerialized();
    }

    public static RxBus getIntanceBus() {
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    /**
     * Sends the event to the current subscribers of its type. Nothing is kept for later subscribers.
     */
    public void post(Object event) {
        mSubject.onNext(event);
    }

    /**
     * Subscribes to events of the given type, delivered on the main thread.
     */
    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        return mSubject.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    /**
     * Keeps the subscription under its owner, for unSubscribe(owner).
     */
    public void addSubscription(Object o, Disposable disposable) {
        String key = o.getClass().getName() + "@" + System.identityHashCode(o);
        synchronized (mSubscriptionMap) {
            CompositeDisposable composite = mSubscriptionMap.get(key);
            if (composite == null) {
                composite = new CompositeDisposable();
                mSubscriptionMap.put(key, composite);
            }
            composite.add(disposable);
        }
    }

    /**
     * Disposes every subscription kept under the owner.
     */
    public void unSubscribe(Object o) {
        String key = o.getClass().getName() + "@" + System.identityHashCode(o);
        CompositeDisposable composite;
        synchronized (mSubscriptionMap) {
            composite = mSubscriptionMap.remove(key);
        }
        if (composite != null) {
            composite.dispose();
        }
    }
}
