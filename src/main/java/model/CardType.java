package model;

/**
 * The kind of card instance; cards made in the app are private cards.
 */
public enum CardType {
    PrivateCard(1);

    private final int value;

    CardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives PrivateCard.
     */
    public static CardType fromInt(int value) {
        return PrivateCard;
    }
}
