// Stand-in for Firebase Remote Config's fetch handler; only its fetch-result type and its metadata store h are used.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public e_2 h;

    public static class a_2 {
    }
}
