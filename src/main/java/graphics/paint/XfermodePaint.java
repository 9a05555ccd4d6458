package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

/**
 * This class creates a Paint that has the specified Xfermode. Changes to the
 * text locales are ignored.
 */
public final class XfermodePaint extends android.graphics.Paint {
    public XfermodePaint() {
        super();
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        // Paints built from a blend mode always start with anti-aliasing on.
        this(ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Left empty so text locale changes have no effect.
     */
    @Override
    public void setTextLocales(LocaleList locales) {}
}
