/*
 * RxJava error consumer that logs the throwable's message, or null when the throwable is null,
 * under a fixed tag; MovieListViewModel passes the shared INSTANCE to doOnError.
 */
package app.movie;

import io.reactivex.functions.Consumer;

import app.logging.AppLogger;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    //region public
    public static final ErrorLogger INSTANCE = new ErrorLogger<Void>();
    //endregion

    //region Overrides
    @Override public final void accept(Throwable t) {
        AppLogger.log("DCM","==========>MovieViewModel doOnError="+((t!=null)?(t.getMessage()):null));
    }
    //endregion
}
