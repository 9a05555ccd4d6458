/*
 * Works out where a Lottie animation's images come from: a folder name made to end in a slash, and
 * the context and image map taken from the view that hosts the drawable.
 */
package app.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.utils.Logger;

import com.airbnb.lottie.LottieImageAsset;

public final class ImageAssets {
    public final String imageFolder;
    public final Context context;
    public final Map<String, LottieImageAsset> images;
    public static final Object lock = new Object();

    public ImageAssets(final Drawable.Callback callback, final String theImageFolder, final HashMap imageMap) {
        // A null or empty folder is kept as it is; "images" becomes "images/" so file names can be
        // appended directly.
        if (TextUtils.isEmpty(theImageFolder) || theImageFolder.charAt(theImageFolder.length() - 1) == '/') {
            this.imageFolder = theImageFolder;
        } else {
            this.imageFolder = theImageFolder.concat("/");
        }

        // Without a host View the given map is ignored and an empty one used, and context stays
        // null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            images = new HashMap();
            context = null;
        } else {
            context = ((View) callback).getContext();
            images = imageMap;
        }
    }
}
