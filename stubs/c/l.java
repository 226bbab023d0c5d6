package c;

import retrofit2.Response;

/** Stand-in for Retrofit's Response under the name the app imports; hands on to the real one. */
public final class l<T> {
    private final Response<T> response;

    l(Response<T> response) {
        this.response = response;
    }

    /** The parsed body; null for an HTTP error. */
    public T a() {
        return response.body();
    }
}
