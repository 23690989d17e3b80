package core.network.auth;

/** Where the API client would keep an auth token; the movie API asks for none, so it holds none. */
public final class TokenStore {
}
