package search;

/**
 * One hit of the web icon search: the preview shown in the grid and the image downloaded when it
 * is chosen.
 */
public final class IconResult {
    public String previewUrl;
    public String imageUrl;
}
