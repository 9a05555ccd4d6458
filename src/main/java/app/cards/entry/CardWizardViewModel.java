package app.cards.entry;

import com.applovin.impl.sdk.ad.w_2;
import com.melnenix.android.cards.domain.CreateCardFlowUseCase;
import com.melnenix.android.cards.domain.CreateMasterCardUseCase;

import app.assets.loader.CallbackAdapter;
import app.cards.model.Card;
import app.scanner.CardSaveHelper;
import app.scanner.InsertCardCallable;
import app.scanner.PresentationItem;
import app.settings.BaseViewModel;
import app.tasks.CardSavedConsumer;

import gs.n_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import ts.k_2;

public class CardWizardViewModel extends BaseViewModel {
    public Card selectedCategory;
    public boolean busy = false;
    public CardInputMode mode = null;
    public Step step = null;
    public String name = null;
    public int iconIndex;
    public byte[] photoBytes = null;
    public final ArrayList<Step> stepHistory = new ArrayList<>();
    public final ArrayList<PresentationItem> attachments = new ArrayList<>();
    public final HashSet<Integer> selectedIds = new HashSet<>();
    public final oa.b_2<Step> stepEvents = new oa.b_2<>();
    public final oa.b_2<Boolean> loadingEvents = new oa.b_2<>();

    /**
     * Declaration order is not the wizard order; nextStep and advance define the flow.
     */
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
         * Default path only, e.g. CARD_SEARCH to CARD_ICON to CARD_CATEGORY to FINISH. CARD_TYPE
         * and FINISH have no successor and yield null.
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
     * The selected id set is copied into a new list, so later selection changes do not alter this
     * save.
     */
    public final void saveCard() {
        this.loadingEvents.h(true);
        CreateMasterCardUseCase.CreateMasterParams createMasterParams = CreateMasterCardUseCase.CreateMasterParams.build(
                this.name, this.photoBytes, new ArrayList(this.selectedIds), false);
        k_2 flowUseCase = new CreateCardFlowUseCase().execute(CreateCardFlowUseCase.CreateCardFlowParams.build(
                createMasterParams, this.attachments)).f(at.a_2.b);
        hs.b_2 mainThread = hs.a_2.a();
        n_2 single = new ts.j<>(flowUseCase, mainThread);
        os.d_2 dVar = new os.d_2<>(new CardSavedConsumer(this),
                new CallbackAdapter(this, 3));
        single.a(dVar);
        addDisposable(dVar);
    }

    public final void uploadCategory() {
        // With no category chosen there is nothing to upload, so the wizard ends directly.
        if (this.selectedCategory == null) {
            goToStep(Step.FINISH);
        } else {
            this.loadingEvents.h(true);
            CardSaveHelper cardSaveHelper = new CardSaveHelper();
            CardSaveHelper.InsertParams insertParams = new CardSaveHelper.InsertParams();
            insertParams.cardId = this.selectedCategory.ID;
            insertParams.attachments = this.attachments;
            InsertCardCallable task = new InsertCardCallable(cardSaveHelper, insertParams);

            ps.i_2 completableFromCallable = new ps.d_2(task).d(at.a_2.b);
            hs.b_2 mainThread = hs.a_2.a();
            gs.b_2 observeOn = new ps.h_2(completableFromCallable, mainThread);
            FinishStepRunnable finishTask = new FinishStepRunnable(this);
            w_2 adapterTask = new w_2(this);
            os.c_2 observer = new os.c_2(adapterTask, finishTask);
            observeOn.a(observer);
            super.addDisposable(observer);
        }
    }

    /**
     * Steps that can end the wizard save, upload or branch by mode; every other step follows
     * Step.nextStep.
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
            // Unlike goToStep, this neither sets step nor records history.
            this.stepEvents.h(Step.CARD_SCAN);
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
            // If nextStep yields null, null is stored as the step and recorded.
            goToStep(Step.nextStep(st));
        }
    }

    /**
     * History keeps every step visited, in order, duplicates included.
     */
    public final void goToStep(Step step) {
        this.step = step;
        this.stepHistory.add(this.step);
        this.stepEvents.h(this.step);
    }
}
