package model;

/**
 * The category a card is listed under. The keys are the ones stored in the Categories columns.
 */
public enum CardCategory {
    OTHER(0),
    LOYALTY(1),
    MONEY(2),
    KEYS(3),
    IDENTITY(4),
    TRANSPORT(5);

    private final int key;

    CardCategory(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * An unknown key gives OTHER.
     */
    public static CardCategory fromKey(int key) {
        for (CardCategory category : values()) {
            if (category.key == key) {
                return category;
            }
        }
        return OTHER;
    }
}
