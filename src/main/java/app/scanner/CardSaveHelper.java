/*
 * Gets a card representation repository from Koin once per instance and defines InsertParams, the
 * label and card list that InsertCardCallable passes to the repository's insert.
 */
package app.scanner;

import com.melnenix.android.cards.repo.CardRepresentationRepository;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

public final class CardSaveHelper {

    public final CardRepresentationRepository repository =
            (CardRepresentationRepository) KoinJavaComponent.get(CardRepresentationRepository.class);

    public static final class InsertParams {

        public String label;

        public ArrayList cards;
    }
}
