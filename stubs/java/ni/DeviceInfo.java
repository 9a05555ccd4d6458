// Stand-in for the premium/ads helper SDK's device info: the theme mode is the device's night-mode setting.
package ni;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceInfo {

    public static int getThemeMode(Context context) {
        return context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
