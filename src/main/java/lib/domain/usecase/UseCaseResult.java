package lib.domain.usecase;

/** Result of a use case that returns no values, only that it ran. */
public class UseCaseResult {
}
