// Stand-in for Firebase's A/B-testing component registrar (Firebase is not served); no component is built.
package com.google.firebase.abt.component;

import bj.x_2;

public class AbtRegistrar {
    public static Object a(x_2 container) {
        return null;
    }
}
