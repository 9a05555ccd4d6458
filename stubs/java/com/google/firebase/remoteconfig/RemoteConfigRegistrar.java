// Stand-in for Firebase Remote Config's component registrar (not served); no Firebase project is connected, so it builds the do-nothing component.
package com.google.firebase.remoteconfig;

import android.content.Context;

import bj.w_2;
import bj.x_2;

import java.util.concurrent.Executor;

public final class RemoteConfigRegistrar {

    public static Object a(w_2 executorQualifier, x_2 container) {
        return new zj.e_2(container.a(Context.class), null, null, null, (Executor) container.e(executorQualifier));
    }
}
