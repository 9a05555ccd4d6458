// Stand-in for Firebase Cloud Messaging's proxy-retention success listener (not served): stores the retention setting once sent.
package ik;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

public final class d0_2 implements OnSuccessListener<Object> {
    public final Context context;
    public final boolean enabled;

    public d0_2(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(Object result) {
        e0_2.a(context).edit().putBoolean("proxy_retention", enabled).apply();
    }
}
