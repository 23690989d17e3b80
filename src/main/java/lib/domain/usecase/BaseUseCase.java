package lib.domain.usecase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A use case builds its work as an observable; execute runs it off the main thread and delivers
 * the results on the main thread to the observer until dispose.
 */
public abstract class BaseUseCase<I, O> {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract Observable<O> buildUseCaseObservable(I input);

    public Observable<O> load(I input) {
        return buildUseCaseObservable(input);
    }

    public void execute(I input, DisposableObserver<O> observer) {
        disposables.add(buildUseCaseObservable(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void dispose() {
        disposables.clear();
    }
}
