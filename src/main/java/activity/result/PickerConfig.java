package activity.result;

import android.os.Build;
import android.provider.MediaStore;

public final class PickerConfig {
    public g.d_2.f_2 defaultContract = g.d_2.c_2.a;

    public g.d_2.b_2 mediaType;

    public PickerConfig() {
        int sdkInt = Build.VERSION.SDK_INT;
        // The MediaStore call is guarded by SDK level: it is made on API 33+, or on API 30+ when
        // g.c_2.a() is at least 2.
        if (sdkInt >= 33 || sdkInt >= 30 && g.c_2.a() >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        this.mediaType = g.d_2.b_2.a_2.a;
    }
}
