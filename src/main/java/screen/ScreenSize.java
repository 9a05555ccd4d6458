package screen;

/**
 * Screen size in pixels, stored once at start-up (the height leaves out the status bar).
 */
public final class ScreenSize {
    public static int width;
    public static int height;
}
