// Stand-in for Firebase Cloud Messaging's GmsRpc (not served): c is the Play services messaging channel, which is absent, so every call completes with nothing.
package ik;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class r_2 {
    public final Rpc c = new Rpc();

    public static class Rpc {
        public Task<Void> setRetainProxiedNotifications(boolean retain) {
            return Tasks.forResult(null);
        }

        public Task<Object> getProxiedNotificationData() {
            return Tasks.forResult(null);
        }
    }
}
