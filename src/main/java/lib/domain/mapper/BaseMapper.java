package lib.domain.mapper;

/** Maps a server answer to what the app shows. */
public abstract class BaseMapper<F, T> {
    public abstract T mapToResult(F from);
}
