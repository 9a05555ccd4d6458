// Stand-in for bit-lib4j's BytesUtils.bytesToString (not on the classpath): formats every byte with the pattern and joins them.
package format;

public final class HexFormatter {
    public static String format(String pattern, byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                builder.append(String.format(pattern, b & 0xFF));
            }
        }
        return builder.toString();
    }
}
