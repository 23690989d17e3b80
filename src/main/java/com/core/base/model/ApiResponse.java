/*
 * Request states as three shared singletons told apart by status. Each subclass has exactly one
 * instance, so a message set on Error.instance is seen by everyone holding it and is replaced by
 * the next setMessage.
 */
package com.core.base.model;

/**
 * The state of a request: loading (status 0), completed (1) or failed (2, with a message).
 */
public abstract class ApiResponse {
    public final int status;
    public String message;

    /**
     * Package-private, so only classes in this package can extend ApiResponse.
     */
    ApiResponse(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static final class Loading extends ApiResponse {
        public static final Loading instance = new Loading();

        private Loading() {
            super(0);
        }
    }

    public static final class Completed extends ApiResponse {
        public static final Completed instance = new Completed();

        private Completed() {
            super(1);
        }
    }

    public static final class Error extends ApiResponse {
        public static final Error instance = new Error();

        private Error() {
            super(2);
        }
    }
}
