package com.melnenix.android.cards.model;

/**
 * What the card header and the card grid show of a card master or a card.
 */
public interface ICard {
    String getPrimaryColor();

    String getCountry();

    String getID();

    String getName();

    String getIconUrl();

    int getOwners();
}
