package lib.domain.usecase;

/** Input of a use case that needs no values. */
public class UseCaseParams {
}
