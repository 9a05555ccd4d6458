// Stand-in for Firebase Remote Config's fetch handler; only its fetch-result type is used.
package com.google.firebase.remoteconfig.internal;

public class c_2 {

    public static class a_2 {
    }
}
