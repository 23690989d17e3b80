/*
 * Base for use cases that run a side-effecting performRequest and report only completion. Each
 * subscription ignores its params, calls performRequest, then emits the same shared result
 * instance followed by onComplete. An exception is printed and passed to onError. Nothing is
 * emitted once the subscriber has disposed.
 */
package app.data.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import lib.domain.usecase.BaseUseCase;
import lib.domain.usecase.UseCaseParams;
import lib.domain.usecase.UseCaseResult;

public abstract class RefreshTask extends BaseUseCase<UseCaseParams, UseCaseResult> {
    public final UseCaseResult result = new UseCaseResult();

    public abstract void performRequest();

    @Override
    public Observable<UseCaseResult> buildUseCaseObservable(UseCaseParams input) {
        return Observable.create(new ObservableOnSubscribe<UseCaseResult>() {
            @Override
            public final void subscribe(ObservableEmitter<UseCaseResult> emitter) {
                try {
                    performRequest();
                    if (!emitter.isDisposed()) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        });
    }
}
