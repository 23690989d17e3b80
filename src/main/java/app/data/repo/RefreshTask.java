package app.data.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import lib.domain.usecase.BaseUseCase;
import lib.domain.usecase.UseCaseParams;
import lib.domain.usecase.UseCaseResult;

/**
 * On subscription, runs performRequest and then emits the task's result object. Subclasses do
 * their work inside performRequest.
 */
public abstract class RefreshTask extends BaseUseCase<UseCaseParams, UseCaseResult> {
    /**
     * Every run emits this same instance, not a new one.
     */
    public final UseCaseResult result = new UseCaseResult();

    public static final UseCaseResult access$getResult$p(RefreshTask task) {
        return task.result;
    }

    public abstract void performRequest();

    @Override
    public Observable<UseCaseResult> buildUseCaseObservable(UseCaseParams useCaseParams) {
        Intrinsics.checkParameterIsNotNull(useCaseParams, "input");
        Observable<UseCaseResult> create = Observable.create(new ObservableOnSubscribe<UseCaseResult>() {
            @Override
            public final void subscribe(ObservableEmitter<UseCaseResult> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                try {
                    // An exception from performRequest is printed and sent to onError unless the
                    // subscriber has disposed.
                    RefreshTask.this.performRequest();
                    if (!emitter.isDisposed()) {
                        emitter.onNext(RefreshTask.access$getResult$p(RefreshTask.this));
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
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create<EmptyO…}\n            }\n        }");
        return create;
    }
}
