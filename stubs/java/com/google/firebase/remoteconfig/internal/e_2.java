// Stand-in for Firebase Remote Config's fetch-metadata store (Firebase is not served): a holds the preferences, b is the lock for writes.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class e_2 {
    public SharedPreferences a;
    public final Object b = new Object();
}
