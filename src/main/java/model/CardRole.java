package model;

/**
 * The holder's role on a card master. The keys are the ones stored in the Roles column, where the
 * managed-masters queries look for '2'.
 */
public enum CardRole {
    User(1),
    Manager(2);

    private final int key;

    CardRole(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /**
     * An unknown key gives User.
     */
    public static CardRole fromKey(int key) {
        return key == 2 ? Manager : User;
    }
}
