package app.norladex;

import java.util.List;

import app.cards.Card;

import app.errors.CardError;

/**
 * Reports a card load: the card list on success, a CardError otherwise.
 */
public interface CardsCallback {
  void onCardsLoaded(List<Card> cardList);

  void onError(CardError cardError);
}
