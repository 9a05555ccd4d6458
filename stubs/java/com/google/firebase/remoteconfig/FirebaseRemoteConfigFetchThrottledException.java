// Stand-in for Firebase Remote Config's throttled-fetch exception (Firebase is not served).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
