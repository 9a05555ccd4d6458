/*
 * Holds the UTF-8 byte strings "<svg" and "<" as shared constants, built once in the static
 * initializer.
 */
package graphics;

import okio.ByteString;

public final class SvgMarkupTokens {
    public static final ByteString svgStartToken;
    public static final ByteString tagStartToken;

    static {
        ByteString empty = ByteString.EMPTY;
        svgStartToken = ByteString.encodeUtf8("<svg");
        tagStartToken = ByteString.encodeUtf8("<");
    }
}
