/*
 * Reads the file that AssetFileWriter resolves for an asset record and decodes it into a Bitmap,
 * as a Callable meant to run off the main thread. The Context comes from the owning adapter when
 * call runs, not when the loader is built, so the adapter must still have one at that moment.
 */
package app.cardpicture;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.melnenix.android.assets.model.AssetRecord;

import app.storage.AssetFileWriter;
import app.util.AppUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class ContextBitmapLoader implements Callable {
    public final AssetRecord card;
    public final CardPicturesAdapter owner;

    public ContextBitmapLoader(CardPicturesAdapter cardPicturesAdapter, AssetRecord assetRecord) {
        this.owner = cardPicturesAdapter;
        this.card = assetRecord;
    }

    @Override
    public final Object call() {
        AssetRecord assetRecord = this.card;
        Context context = this.owner.getContext();
        AppUtils.initLooper();
        FileInputStream stream = null;
        try {
            // Any exception while resolving or opening the file yields null; decodeStream itself
            // returns null for unreadable image data.
            stream = new FileInputStream(AssetFileWriter.resolveAssetFile(context, assetRecord));
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on every path once opened; a close error is ignored because the
            // result is already decided.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
