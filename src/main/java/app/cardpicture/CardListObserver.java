/*
 * On each change of the observed list, stores it in the fragment's pictures before calling
 * setupRecycler, so the rebuild sees the new list rather than the old one.
 */
package app.cardpicture;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CardListObserver implements Observer {
    public final CardPicturesFragment owner;

    public CardListObserver(CardPicturesFragment cardPicturesFragment) {
        this.owner = cardPicturesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        CardPicturesFragment cardPicturesFragment = this.owner;
        cardPicturesFragment.pictures = list;
        cardPicturesFragment.setupRecycler();
    }
}
