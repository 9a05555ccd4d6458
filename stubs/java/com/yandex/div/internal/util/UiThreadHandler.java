// Stand-in for DivKit's main-thread helper; only the step that runs a posted action is used.
package com.yandex.div.internal.util;

import kotlin.jvm.functions.Function0;

public class UiThreadHandler {

    public static void a(Function0 action) {
        action.invoke();
    }
}
