/*
 * Drives a multi-step card-creation wizard: advance() reads the current step and input mode and
 * either moves to another step through goToStep or ends the flow by saving or uploading. goToStep
 * records each step in stepHistory and publishes it on stepEvents. saveCard and uploadCategory set
 * loadingEvents to true, run their work on the io scheduler and deliver results on the Android
 * main thread. uploadCategory completes through FinishStepRunnable, and both report errors through
 * CallbackAdapter. step must be non-null before advance is called, since nextStep switches on it.
 */
package app.cards.entry;

import com.melnenix.android.cards.domain.CreateCardFlowUseCase;
import com.melnenix.android.cards.domain.CreateMasterCardUseCase;

import app.assets.loader.CallbackAdapter;
import model.Card;
import app.scanner.CardSaveHelper;
import app.scanner.InsertCardCallable;
import app.scanner.PresentationItem;
import app.settings.BaseViewModel;
import app.tasks.CardSavedConsumer;

import events.LiveEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import android.util.Pair;

public class CardWizardViewModel extends BaseViewModel {
    public Card selectedCategory;
    public boolean busy = false;
    public CardInputMode mode = null;
    public Step step = null;
    public String name = null;
    public int iconIndex;
    public byte[] photoBytes = null;
    /**
     * Every goToStep call appends here, so repeated or null steps are kept in order; nothing in
     * this class removes entries.
     */
    public final ArrayList<Step> stepHistory = new ArrayList<>();
    public final ArrayList<PresentationItem> attachments = new ArrayList<>();
    public final HashSet<Integer> selectedIds = new HashSet<>();
    public final LiveEvent<Step> stepEvents = new LiveEvent<>();
    public final LiveEvent<Boolean> loadingEvents = new LiveEvent<>();

    public enum Step implements Serializable {
        CARD_MANUALLY_METADATA,
        CARD_SEARCH,
        CARD_PHYSICAL,
        CARD_SCAN,
        CARD_CATEGORY,
        CARD_ICON,
        CARD_NAME,
        CARD_TYPE,
        FINISH;

        /**
         * Default successor that advance uses for steps it does not handle itself; CARD_TYPE and
         * FINISH have no successor and yield null. Example: CARD_SEARCH gives CARD_ICON, then
         * CARD_ICON gives CARD_CATEGORY.
         */
        public static Step nextStep(Step s) {
            switch (s) {
                case CARD_MANUALLY_METADATA:
                    return CARD_SEARCH;
                case CARD_SEARCH:
                    return CARD_ICON;
                case CARD_NAME:
                case CARD_ICON:
                    return CARD_CATEGORY;
                case CARD_PHYSICAL:
                    return CARD_SCAN;
                case CARD_SCAN:
                case CARD_CATEGORY:
                    return FINISH;
                default:
                    return null;
            }
        }
    }

    /**
     * Creates the card from name, photoBytes, selectedIds and attachments; success goes to
     * CardSavedConsumer and failure to CallbackAdapter, both on the main thread. The list copy of
     * selectedIds follows HashSet iteration order, which is unspecified.
     */
    public final void saveCard() {
        this.loadingEvents.setValue(true);
        CreateMasterCardUseCase.CreateMasterParams createMasterParams = CreateMasterCardUseCase.CreateMasterParams.build(
                this.name, this.photoBytes, new ArrayList(this.selectedIds), false);
        Single<Pair> flowUseCase = new CreateCardFlowUseCase().execute(CreateCardFlowUseCase.CreateCardFlowParams.build(
                createMasterParams, this.attachments)).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single<Pair> single = flowUseCase.observeOn(mainThread);
        ConsumerSingleObserver<Pair> dVar = new ConsumerSingleObserver<>(new CardSavedConsumer(this),
                new CallbackAdapter(this, 3));
        single.subscribe(dVar);
        // The observer doubles as the subscription handle passed to addDisposable from
        // BaseViewModel.
        addDisposable(dVar);
    }

    public final void uploadCategory() {
        // With no category chosen there is nothing to insert, so the wizard jumps straight to
        // FINISH without setting loading.
        if (this.selectedCategory == null) {
            goToStep(Step.FINISH);
        } else {
            this.loadingEvents.setValue(true);
            CardSaveHelper cardSaveHelper = new CardSaveHelper();
            CardSaveHelper.InsertParams insertParams = new CardSaveHelper.InsertParams();
            insertParams.label = this.selectedCategory.ID;
            insertParams.cards = this.attachments;
            InsertCardCallable task = new InsertCardCallable(cardSaveHelper, insertParams);

            // defer postpones task.call() until subscription, so the insert itself runs on the io
            // thread rather than on the caller's; the call's result is cast to Completable.
            Completable completableFromCallable = Completable.defer(() -> (Completable) task.call()).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            Completable observeOn = completableFromCallable.observeOn(mainThread);
            FinishStepRunnable finishTask = new FinishStepRunnable(this);
            CallbackAdapter adapterTask = new CallbackAdapter(this, 3);
            // On completion FinishStepRunnable clears loading and moves to FINISH; on error
            // CallbackAdapter handles it.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(adapterTask, finishTask);
            observeOn.subscribe(observer);
            super.addDisposable(observer);
        }
    }

    /**
     * Example in SWIPE_SCAN mode starting at CARD_MANUALLY_METADATA: successive calls go to
     * CARD_SEARCH, then CARD_ICON and CARD_CATEGORY through nextStep, and the next call saves. In
     * ADD_CARD mode CARD_CATEGORY leads to CARD_TYPE, then CARD_SCAN, then saveCard; TRANSMISSION
     * uploads instead of saving at CARD_SCAN.
     */
    public final void advance() {
        Step st = this.step;
        if (st == Step.CARD_CATEGORY) {
            if (this.mode == CardInputMode.SWIPE_SCAN) {
                saveCard();
            } else {
                goToStep(Step.CARD_TYPE);
            }
        } else if (st == Step.CARD_TYPE) {
            goToStep(Step.CARD_SCAN);
        } else if (st == Step.CARD_PHYSICAL) {
            saveCard();
        } else if (st == Step.CARD_SCAN) {
            if (this.mode == CardInputMode.TRANSMISSION) {
                uploadCategory();
            } else {
                saveCard();
            }
        } else if (st == Step.CARD_MANUALLY_METADATA) {
            if (this.mode == CardInputMode.SWIPE_SCAN) {
                goToStep(Step.CARD_SEARCH);
            } else if (this.mode == CardInputMode.TRANSMISSION) {
                uploadCategory();
            } else {
                saveCard();
            }
        } else {
            // Covers CARD_SEARCH, CARD_ICON, CARD_NAME and FINISH; at FINISH nextStep returns null
            // and that null becomes the step.
            goToStep(Step.nextStep(st));
        }
    }

    /**
     * The field and history are updated before observers of stepEvents receive the new step, so
     * they read the same value.
     */
    public final void goToStep(Step step) {
        this.step = step;
        this.stepHistory.add(this.step);
        this.stepEvents.setValue(this.step);
    }
}
