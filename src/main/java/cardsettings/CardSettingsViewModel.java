package cardsettings;

import android.util.Log;

import app.settings.BaseViewModel;

import com.melnenix.android.settings.domain.DeleteCardInstanceUseCase;

import events.LiveEvent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.Card;

/**
 * Model of the per-card settings page: removeCard deletes the card with DeleteCardInstanceUseCase
 * off the main thread, shows loading meanwhile and posts finishActivity once the card is gone.
 */
public class CardSettingsViewModel extends BaseViewModel {

    public final LiveEvent<Boolean> finishActivity = new LiveEvent<>();

    public void removeCard(Card card) {
        loading.setValue(Boolean.TRUE);
        // The use case does not read the origin.
        Disposable disposable = new DeleteCardInstanceUseCase()
                .execute(DeleteCardInstanceUseCase.DeleteCardInstanceParams.build(card, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            loading.setValue(Boolean.FALSE);
                            finishActivity.setValue(Boolean.TRUE);
                        },
                        error -> {
                            loading.setValue(Boolean.FALSE);
                            Log.e("CardSettingsViewModel", "Failed to delete card", error);
                        });
        addDisposable(disposable);
    }
}
