/*
 * Reads the file that AssetFileWriter resolves for an asset record and decodes it into a Bitmap,
 * as a Callable that CardPictureDialog runs on the io scheduler. Unlike ContextBitmapLoader, the
 * Context is fixed when the loader is built.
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

public final class FileBitmapLoader implements Callable {
    public final AssetRecord card;
    public final Context context;

    public FileBitmapLoader(Context context, AssetRecord assetRecord) {
        this.context = context;
        this.card = assetRecord;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        AssetRecord assetRecord = this.card;
        AppUtils.initLooper();
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(AssetFileWriter.resolveAssetFile(context, assetRecord));
            // Failures in resolving, opening or decoding all end as a null result, which the
            // caller's BitmapConsumer skips.
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
