// Stand-in for the string-building helper R8 shared out of EMV-NFC-Paycard (library not resolvable from Maven): prefix, number, suffix.
package format;

public final class StringFormat {
    public static StringBuilder builderOf(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
