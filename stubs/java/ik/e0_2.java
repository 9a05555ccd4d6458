// Stand-in for Firebase Cloud Messaging's proxy-notification preferences (not served): the messaging preferences file.
package ik;

import android.content.Context;
import android.content.SharedPreferences;

public final class e0_2 {
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
