// Stand-in for Firebase Cloud Messaging's proxied-notification listener (not served); no proxied notification is delivered here.
package ik;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

public final class o_2 implements OnSuccessListener<Object> {
    public final FirebaseMessaging messaging;

    public o_2(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public void onSuccess(Object data) {
    }
}
