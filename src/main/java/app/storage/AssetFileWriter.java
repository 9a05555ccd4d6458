/*
 * Writes one asset's image into app storage. resolveAssetFile builds and creates the
 * owner-specific folder and picks the file name, and saveBitmap opens that file and fills it. If
 * any exception occurs during the write, the partial file is closed and deleted so no truncated
 * asset stays behind. Other throwables close the stream and are rethrown.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import androidx.work.WorkUtils;

import app.util.AppUtils;

import com.melnenix.android.assets.model.AssetFormat;
import com.melnenix.android.assets.model.AssetOwnerType;
import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.assets.model.ImageType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AssetFileWriter {
    public final AssetRecord asset;
    public final Context context;

    public AssetFileWriter(Context context, AssetRecord asset) {
        this.context = context;
        this.asset = asset;
    }

    /**
     * User assets go under <base>/user/assets and all others under <base>/cards/<fileName>/assets,
     * where base comes from WorkUtils.getDataDir.
     */
    public static File resolveAssetFile(Context context, AssetRecord asset) {
        File file;
        if (asset.owner == AssetOwnerType.User) {
            file = new File(String.format("%s%s%s%s%s", WorkUtils.getDataDir(context), File.separator, "user", File.separator, "assets"));
        } else {
            file = new File(String.format("%s%s%s%s%s%s%s", WorkUtils.getDataDir(context), File.separator, "cards", File.separator, asset.fileName, File.separator, "assets"));
        }
        // mkdirs creates every missing parent folder; its failure is not reported here, so opening
        // a FileOutputStream on the path would then throw.
        if (!file.exists() && !file.mkdirs()) {
            file.toString();
        }
        // Profile pictures share one fixed name, so a new one overwrites the old one; every other
        // image is named by its assetId.
        return asset.imageType == ImageType.UserProfile ? new File(file, "profile_picture.webp") : new File(file, asset.assetId);
    }

    public final void saveBitmap() {
        Bitmap bitmapToSave = this.asset.bitmap;
        AppUtils.initLooper();
        FileOutputStream out = null;
        File target = null;
        try {
            target = resolveAssetFile(this.context, this.asset);
            out = new FileOutputStream(target);
            if (this.asset.format == AssetFormat.WEBP) {
                out.write(Base64.decode((String) null, 2));
            } else {
                // Non-WEBP assets are re-encoded from the in-memory bitmap as WEBP at quality 30
                // out of 100.
                bitmapToSave.compress(Bitmap.CompressFormat.WEBP, 30, out);
            }
        } catch (Exception ex) {
            // The stream is closed before delete so the file handle is released before the file is
            // removed.
            Log.w("AssetFileWriter", "Failed to save asset " + this.asset.assetId, ex);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (target != null) {
                target.delete();
            }
            return;
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        // Reached only on success, where out is non-null because the try block opened it.
        try {
            out.close();
        } catch (IOException e2) {
        }
    }
}
