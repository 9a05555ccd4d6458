/*
 * Deletes one card and the data tied to it, then disables its home screen shortcut. execute wraps
 * all work in Completable.defer, so nothing runs until subscription, and each subscription repeats
 * the whole sequence. The card instance, its assets, its representations and its notes are removed
 * in that order through repositories taken from ServiceLocator. The shortcut with the card's ID is
 * then disabled with a toast text, and a notification flag is set in AccountService.
 * DeleteCardInstanceParams carries the card into the call.
 */
package com.melnenix.android.settings.domain;

import android.content.Context;
import android.content.pm.ShortcutManager;

import com.melnenix.android.R;
import com.melnenix.android.cards.repo.CardInstanceRepository;
import com.melnenix.android.cards.repo.CardRepresentationRepository;
import com.melnenix.android.utils.MelneNix;

import model.Card;
import io.reactivex.rxjava3.core.Completable;
import locator.ServiceLocator;
import assets.AssetDeletion;
import assets.AssetRepository;
import notes.NoteRepository;
import account.AccountService;

import java.util.ArrayList;
import java.util.List;

public class DeleteCardInstanceUseCase {

    /**
     * Repositories are resolved once from ServiceLocator in the constructor and reused by every
     * execute call.
     */
    CardInstanceRepository mCardInstancesRepository;
    AssetRepository mAssetsRepo;
    CardRepresentationRepository mCardRepresentationsRepository;
    NoteRepository mNotesRepository;


    public DeleteCardInstanceUseCase() {
        this.mCardInstancesRepository = ServiceLocator.get(CardInstanceRepository.class);
        this.mAssetsRepo = ServiceLocator.get(AssetRepository.class);
        this.mCardRepresentationsRepository = ServiceLocator.get(CardRepresentationRepository.class);
        mNotesRepository = ServiceLocator.get(NoteRepository.class);
    }


    /**
     * All work runs inside the deferred callable, in order. An exception in any of the four
     * deletes skips every later step, including the shortcut handling. Shortcut failures are only
     * logged.
     */
    public Completable execute(DeleteCardInstanceParams params) {
        return Completable.defer(
                () -> {
                    final Card cardInstanceModel = params.cardInstanceModel;

                    mCardInstancesRepository.deleteById(cardInstanceModel.getID());
                    // Asset deletion gets both SyncedId and ID, and notes are matched by both, so
                    // data stored under either key is removed.
                    new AssetDeletion(mAssetsRepo, cardInstanceModel.SyncedId, cardInstanceModel.ID, MelneNix.appContext).call();
                    mCardRepresentationsRepository.delete(cardInstanceModel);
                    mNotesRepository.dao.deleteByCardIds(cardInstanceModel.ID, cardInstanceModel.SyncedId);

                    // Disable the home screen shortcut of the deleted card.
                    final Context context = MelneNix.appContext;
                    // The shortcut ID is the card's ID, so this disables only a shortcut created
                    // under that same string.
                    String shortcutId = cardInstanceModel.ID;

                    AccountService settings = ServiceLocator.get(AccountService.class);

                    try {
                        List<String> shortcutIds = new ArrayList<String>();
                        shortcutIds.add(shortcutId);
                        context.getSystemService(ShortcutManager.class).
                                disableShortcuts(shortcutIds, context.getString(R.string.disabled_shortcut_toast));
                        // The flag is set only when disableShortcuts returned without throwing.
                        settings.setBoolean("ShouldNotifyShortcut", Boolean.TRUE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return Completable.complete();
                });
    }



    public static class DeleteCardInstanceParams {
        public Card cardInstanceModel;
        public int origin;

        private DeleteCardInstanceParams(Card cardInstanceModel, int origin) {
            this.cardInstanceModel = cardInstanceModel;
            this.origin = origin;
        }

        public static DeleteCardInstanceParams build(Card cardInstanceModel, int origin) {
            return new DeleteCardInstanceParams(cardInstanceModel, origin);
        }
    }


    /**
     * The cast runs at call time, so an argument of another type throws ClassCastException before
     * any Completable is returned.
     */
    public Completable execute(final Object p){
        return execute((DeleteCardInstanceParams)p);
    }

}
