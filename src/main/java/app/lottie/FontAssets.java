/*
 * Holds the font lookup state for one Lottie drawable: empty maps and a reusable pair key for
 * caching, the .ttf extension, and the asset manager of the view that hosts the drawable.
 */
package app.lottie;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.model.MutablePair;

import java.util.HashMap;

import com.airbnb.lottie.utils.Logger;

public final class FontAssets {
    public final MutablePair fontCache = new MutablePair();
    public final HashMap fontFamilies = new HashMap();
    public final HashMap fontTypefaces = new HashMap();
    public final String fontExtension;
    public final AssetManager assets;

    public FontAssets(final Drawable.Callback callback) {
        fontExtension = ".ttf";
        // Without a host View there is no context to take assets from, so assets stays null and a
        // warning is logged.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }
        assets = ((View) callback).getContext().getAssets();
    }
}
