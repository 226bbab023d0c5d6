package c;

/** Stand-in for Retrofit's Callback under the name the app imports. */
public interface d<T> {

    void onResponse(b_2<T> call, l<T> response);

    void onFailure(b_2<T> call, Throwable t);
}
