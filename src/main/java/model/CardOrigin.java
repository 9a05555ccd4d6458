package model;

/**
 * Where a card comes from; cards made in the app are self-issued.
 */
public enum CardOrigin {
    SelfIssue(1);

    private final int value;

    CardOrigin(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives SelfIssue.
     */
    public static CardOrigin fromInt(int value) {
        return SelfIssue;
    }
}
