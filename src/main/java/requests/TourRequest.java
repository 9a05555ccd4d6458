package requests;

import io.reactivex.rxjava3.core.Single;

/**
 * The request that closes the tour: it completes with true once run.
 */
public final class TourRequest {
    public Single<Boolean> create() {
        return Single.fromCallable(() -> Boolean.TRUE);
    }
}
