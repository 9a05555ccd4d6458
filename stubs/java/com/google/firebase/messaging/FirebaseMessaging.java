// Stand-in for Firebase Cloud Messaging's entry point (not served); auto-init and notification proxying are off.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public final AutoInit f = new AutoInit();
    public android.content.Context c;
    public final ik.r_2 d = new ik.r_2();
    public final java.util.concurrent.Executor g = Runnable::run;

    /** Whether notifications are proxied through Google Play services: never here. */
    public boolean e() {
        return false;
    }

    public static class AutoInit {
        public boolean a() {
            return false;
        }
    }
}
