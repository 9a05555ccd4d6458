package screen;

/**
 * Status bar look asked for by a screen: its colour, whether its icons are light, and the system
 * UI visibility flags.
 */
public final class StatusBarStyle {
    public int color;
    public boolean lightIcons;
    public int systemUiFlags;
}
