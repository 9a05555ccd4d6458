package activity.result;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContracts;

public final class PickerConfig {
    public ActivityResultContracts.PickVisualMedia.VisualMediaType defaultContract = ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE;

    public g.d_2.b_2 mediaType;

    public PickerConfig() {
        int sdkInt = Build.VERSION.SDK_INT;
        // The MediaStore call is guarded by SDK level: it is made on API 33+, or on API 30+ when
        // the R extension version is at least 2.
        if (sdkInt >= 33 || sdkInt >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        this.mediaType = g.d_2.b_2.a_2.a;
    }
}
