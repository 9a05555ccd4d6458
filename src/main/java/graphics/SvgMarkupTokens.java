package graphics;

import yx.j;

public final class SvgMarkupTokens {
    public static final j svgStartToken;
    public static final j tagStartToken;

    static {
        j empty = j.e;
        svgStartToken = j.a_2.c("<svg");
        tagStartToken = j.a_2.c("<");
    }
}
