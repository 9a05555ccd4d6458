/*
 * Callbacks a card grid uses to report taps, long presses, expansions and group-type clicks to its
 * host.
 */
package com.melnenix.android.cards.ui;

import model.Card;

public interface CardGridListener {
    void onGridViewClickWithCard(Card card);
    void onGridViewExpandPosition(int position);
    void onGridViewTypeClicked(CardGroupAdapter.CardGroup main);
    void onGridViewLongPressWithCard(Card card);
}
