package core.base.observer;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer handed to a use case; its onStart runs when it is subscribed, before any value.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
}
