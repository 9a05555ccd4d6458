// Stand-in for Firebase Cloud Messaging's entry point (not served); auto-init is off.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public final AutoInit f = new AutoInit();

    public static class AutoInit {
        public boolean a() {
            return false;
        }
    }
}
