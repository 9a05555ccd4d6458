/*
 * View model for creating a card pair. addCard turns a scanned or typed code into a
 * PresentationItem, appends it to pendingCards, and starts the card creation flow with the draft
 * in repository plus every pending item. The flow runs on the io scheduler, and its result or
 * error arrives on the Android main thread at PairResultConsumer or PairErrorConsumer. The
 * subscription is passed to addDisposable for the base view model to manage. repository must be
 * set before addCard is called.
 */
package pair;

import app.cards.entry.CardDraft;
import app.dispatch.PairErrorConsumer;
import app.dispatch.PairResultConsumer;
import app.scanner.PresentationItem;
import app.scanner.PresentationType;
import app.settings.BaseViewModel;
import app.text.TextChecks;

import com.melnenix.android.cards.domain.CreateCardFlowUseCase;
import com.melnenix.android.cards.domain.CreateMasterCardUseCase;

import events.LiveEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.util.Pair;

import java.util.ArrayList;

public class CreateCardPairViewModel extends BaseViewModel {
  public final LiveEvent<Boolean> statusEvent;
  public final LiveEvent<Boolean> completed;
  public final ArrayList<PresentationItem> pendingCards;
  public CardDraft repository;

  public CreateCardPairViewModel() {
    super();
    this.statusEvent = new LiveEvent<Boolean>();
    this.completed = new LiveEvent<Boolean>();
    this.pendingCards = new ArrayList<PresentationItem>();
  }

  public final void addCard(final String code, final String format) {
    try {
      if (code != null) {
        PresentationItem presentationItem = new PresentationItem();
        presentationItem.content = code;

        // The draft's count picks the type. Count 1 gives BARCODE when a format is given and
        // NUMBER otherwise, 2 gives NFC and 3 gives NUMBER. Any other count leaves the type unset.
        if (this.repository.count == 1) {
          if (!TextChecks.isNullOrEmpty(format)) {
            presentationItem.type = PresentationType.BARCODE;
            try {
              // A format that is not an integer, such as "QR", leaves formatCode unchanged while
              // the type stays BARCODE.
              presentationItem.formatCode = Integer.parseInt(format);
            } catch (Exception e) {
            }
          } else {
            presentationItem.type = PresentationType.NUMBER;
          }
        } else if (this.repository.count == 3) {
          presentationItem.type = PresentationType.NUMBER;
        } else if (this.repository.count == 2) {
          presentationItem.type = PresentationType.NFC;
        }
        // pendingCards is not cleared here, so a second call resends earlier items along with the
        // new one.
        this.pendingCards.add(presentationItem);
      }

      // A null code still starts the flow, with the items gathered so far.
      this.loading.setValue(Boolean.TRUE);
      // selectedIds is copied into a new list, so later changes to the draft's list do not reach
      // these params.
      CreateMasterCardUseCase.CreateMasterParams params = CreateMasterCardUseCase.CreateMasterParams.build(this.repository.name, this.repository.photoBytes, new ArrayList(this.repository.selectedIds), false);
      CreateCardFlowUseCase useCase = new CreateCardFlowUseCase();

      Single<Pair> subscribed = useCase.execute(CreateCardFlowUseCase.CreateCardFlowParams.build(params, this.pendingCards))
              .subscribeOn(Schedulers.io());
      Scheduler mainScheduler = AndroidSchedulers.mainThread();
      Single<Pair> observed = new SingleObserveOn<>(subscribed, mainScheduler);
      ConsumerSingleObserver<Pair> observer = new ConsumerSingleObserver<>(new PairResultConsumer(this), new PairErrorConsumer(this));
      observed.subscribe(observer);
      addDisposable(observer);

    } catch (Exception e) {
      // A null repository throws NullPointerException above and ends here; every exception is
      // printed and then handed to dj.e_2.a().b.
      e.printStackTrace();
      dj.e_2.a().b(e);

    }
  }
}
