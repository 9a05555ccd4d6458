/*
 * Receives a future's outcome: the value through onSuccess, or a Throwable through onFailure.
 */
package app.futures;

public interface FutureCallback<V> {
    void onFailure(Throwable th);

    void onSuccess(V v);
}
