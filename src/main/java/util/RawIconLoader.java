package util;

import android.widget.ImageView;

import app.util.AppUtils2;
import app.util.Base64BitmapDecoder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shows a card icon stored as Base64 text. Decoding runs off the main thread; an icon that does
 * not decode is only logged and leaves the view as it is.
 */
public final class RawIconLoader {
    public static void load(String iconRaw, ImageView imageView) {
        Single.fromCallable(new Base64BitmapDecoder(iconRaw))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageView::setImageBitmap, AppUtils2::logError);
    }
}
