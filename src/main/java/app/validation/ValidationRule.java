package app.validation;

/**
 * Password strength levels, ordered by key. Strength rates a password by how many kinds of
 * character it mixes (lower case, upper case, digits, others), with one more level for a length
 * of at least 10.
 */
public enum ValidationRule {
    WEAK(0),
    MEDIUM(1),
    STRONG(2),
    VERY_STRONG(3);

    private final int key;

    ValidationRule(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static ValidationRule Strength(String password) {
        boolean lower = false, upper = false, digit = false, other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLowerCase(c)) lower = true;
            else if (Character.isUpperCase(c)) upper = true;
            else if (Character.isDigit(c)) digit = true;
            else other = true;
        }
        int kinds = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        int score = kinds - 1 + (password.length() >= 10 ? 1 : 0);
        return values()[Math.max(0, Math.min(score, VERY_STRONG.key))];
    }
}
