package options;

import java.io.Serializable;

/**
 * Display options that FragmentActivity applies to its toolbar: the title (-1 keeps the current
 * one), the button text (0 keeps the current one) and whether the button shows.
 */
public class CropOptions implements Serializable {
    public int titleResId;
    public int buttonTextResId;
    public boolean buttonVisible;
}
