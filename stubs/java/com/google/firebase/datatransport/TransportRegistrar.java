// Stand-in for Firebase's data-transport component registrar (Firebase is not served); no transport is built.
package com.google.firebase.datatransport;

import bj.x_2;

public class TransportRegistrar {
    public static Object b(x_2 container) {
        return null;
    }
}
