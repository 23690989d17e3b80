package core.base.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a use case's work, which one view model hands to each of its requests in turn; its
 * onStart runs when a request starts, before any value.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable disposable) {
        onStart();
    }

    public void onStart() {
    }
}
