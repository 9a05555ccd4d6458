/*
 * Supports taking or picking a photo around one temporary file in the external cache. getImageUri
 * gives a URI for that file to pass to a camera app, and loadOrientedBitmap reads the result back.
 * It decides whether the result is the temp file or a picked content URI, then decodes with
 * shrinking sample sizes. It reads the rotation from EXIF for the temp file or from the provider's
 * orientation column for picked images, and rotates to match. Each capture reuses the same file.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CameraImageHelper {
    public static Uri getImageUri(final FragmentActivity activity) {
        try {
            // The authority is the package name plus ".fileProvider" and must match a FileProvider
            // in the manifest; if getUriForFile throws, a plain file URI is used instead.
            return FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".fileProvider", getTempImageFile(activity));
        }
        catch (Exception ex) {
            return Uri.fromFile(getTempImageFile(activity));
        }
    }

    public static Bitmap loadOrientedBitmap(final FragmentActivity activity, final int resultCode, final Intent intent) {
        final File tempImageFile = getTempImageFile(activity);
        // Any other result, such as a cancel, returns null.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // A result counts as from the camera when there is no intent, no data, or the data names
        // the temp file; only then is EXIF read.
        final boolean fromCamera = intent == null || intent.getData() == null || intent.getData().toString().contains(tempImageFile.toString());
        Uri imageUri;
        if (fromCamera) {
            imageUri = Uri.fromFile(tempImageFile);
        }
        else {
            imageUri = intent.getData();
        }
        // Decode with decreasing sample sizes until the image is at least 400px wide
        final int[] sampleSizes = {5, 3, 2, 1};
        int attempt = 0;
        while (true) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSizes[attempt];
            AssetFileDescriptor descriptor = null;
            try {
                // A new descriptor is opened for each attempt and closed after decoding; if the
                // URI cannot be opened the method returns null.
                descriptor = activity.getContentResolver().openAssetFileDescriptor(imageUri, "r");
            }
            catch (FileNotFoundException ex) {}
            if (descriptor == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            try {
                descriptor.close();
            }
            catch (IOException ex) {}
            if (bitmap == null) {
                return null;
            }
            attempt++;
            // For example, a 1200px-wide photo gives 300px at sample 5, under 400, so it retries
            // at 3 and keeps the 600px result. After the fourth attempt (sample 1) the bitmap is
            // kept whatever its width.
            if (bitmap.getWidth() < 400 && attempt < 4) {
                continue;
            }
            int orientation = 0;
            if (fromCamera) {
                try {
                    activity.getContentResolver().notifyChange(imageUri, null);
                }
                catch (Exception ex2) {}
                try {
                    // EXIF values 3, 6 and 8 map to 180, 90 and 270 degrees; 1, the default when
                    // the tag is absent, and any other value leave 0. getPath works here because
                    // the URI is the temp file.
                    final int attributeInt = new ExifInterface(imageUri.getPath()).getAttributeInt("Orientation", 1);
                    if (attributeInt != 3) {
                        if (attributeInt != 6) {
                            if (attributeInt == 8) {
                                orientation = 270;
                            }
                        }
                        else {
                            orientation = 90;
                        }
                    }
                    else {
                        orientation = 180;
                    }
                }
                catch (Exception ex3) {}
            }
            else {
                final String[] projection = { "orientation" };
                Cursor cursor = null;
                try {
                    // If the provider lacks an "orientation" column, getColumnIndex gives -1 and
                    // getInt throws; the catch leaves the rotation at 0.
                    cursor = activity.getContentResolver().query(imageUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        orientation = cursor.getInt(cursor.getColumnIndex(projection[0]));
                    }
                }
                catch (Exception ex) {}
                finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            if (orientation != 0) {
                final Matrix matrix = new Matrix();
                matrix.postRotate((float)orientation);
                // This creates a new bitmap sized to the rotated bounds; true applies filtering
                // while rotating.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        }
    }

    public static File getTempImageFile(final Context context) {
        // If getExternalCacheDir returns null, the result is just the relative name "tempImage".
        // mkdirs creates the cache directory so a camera app can write there.
        final File file = new File(context.getExternalCacheDir(), "tempImage");
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        return file;
    }
}
