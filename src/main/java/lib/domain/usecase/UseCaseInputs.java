package lib.domain.usecase;

public final class UseCaseInputs {
    /** Base of the inputs that carry values. */
    public static class BaseParams {
    }
}
