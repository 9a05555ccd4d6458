package util;

import java.util.UUID;

/**
 * Makes the ids of new local rows (cards, card masters, representations, notes).
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
