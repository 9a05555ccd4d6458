package app.cardicon;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.settings.BaseViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import search.IconResult;
import values.ValueHolder;

/**
 * Web image search of the icon step. The endpoint comes from the system property
 * icon.search.endpoint and must already carry a query string; IconSearchCallable appends the
 * search words as "&q=".
 */
public class CreateCardIconViewModel extends BaseViewModel {
    public final ValueHolder endpoint = new ValueHolder(System.getProperty("icon.search.endpoint", "http://127.0.0.1:8080/api/?image_type=photo"));
    public final MutableLiveData<ArrayList<IconResult>> icons = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Runs the search off the main thread. The results replace the previous ones; a failed search
     * gives an empty list, since IconSearchCallable swallows its errors.
     */
    public final void search(String query) {
        loading.setValue(true);
        IconSearchCallable task = new IconSearchCallable(endpoint, query);
        Single<ArrayList<IconResult>> single = Single.defer(() -> (Single<ArrayList<IconResult>>) task.call());
        ConsumerSingleObserver<ArrayList<IconResult>> observer = new ConsumerSingleObserver<>(result -> {
            loading.setValue(false);
            icons.setValue(result);
        }, error -> loading.setValue(false));
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        addDisposable(observer);
    }
}
