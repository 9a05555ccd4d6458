/*
 * Three ways a card is entered; CardWizardViewModel branches its step flow on them.
 */
package app.cards.entry;

import java.io.Serializable;

public enum CardInputMode implements Serializable {
    ADD_CARD,
    SWIPE_SCAN,
    TRANSMISSION
}
