/*
 * Takes a loaded Card and stores it on the CardOwnerFeedActivity. It then clears the activity's
 * cachedContent, so nothing derived from the previous card remains, and calls onCardLoaded, which
 * therefore sees the new card.
 */
package app.feed;

import androidx.lifecycle.Observer;

import com.melnenix.android.feed.card.CardOwnerFeedActivity;

import model.Card;

public final class CardOwnerFeedObserver implements Observer {

    public final CardOwnerFeedActivity activity;

    public CardOwnerFeedObserver(final CardOwnerFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object _val) {
        final Card cd = ((Card) (_val));
        activity.card = cd;
        activity.cachedContent = null;
        activity.onCardLoaded();
    }
}
