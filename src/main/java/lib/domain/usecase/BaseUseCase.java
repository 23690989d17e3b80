package lib.domain.usecase;

import core.base.observer.BaseObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A use case builds its work as an observable; execute runs it off the main thread and delivers
 * the results on the main thread to the observer until dispose. The same observer may be handed
 * to many requests.
 */
public abstract class BaseUseCase<I, O> {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract Observable<O> buildUseCaseObservable(I input);

    public Observable<O> load(I input) {
        return buildUseCaseObservable(input);
    }

    public void execute(I input, BaseObserver<O> observer) {
        disposables.add(buildUseCaseObservable(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<O>() {
                    @Override
                    protected void onStart() {
                        observer.onStart();
                    }

                    @Override
                    public void onNext(O value) {
                        observer.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                }));
    }

    public void dispose() {
        disposables.clear();
    }
}
