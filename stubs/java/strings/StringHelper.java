// Stand-in for Apache commons-lang3's StringUtils.isNotBlank / deleteWhitespace (not on the classpath).
package strings;

public final class StringHelper {
    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static String normalize(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }
}
