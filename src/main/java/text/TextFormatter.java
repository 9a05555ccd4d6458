package text;

/**
 * Capitalizes the first letter of every word, e.g. "ann lee" gives "Ann Lee".
 */
public final class TextFormatter {
    public static String format(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        boolean wordStart = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }
}
