// Stand-in for DivKit's histogram task executor; it runs the task at once.
package com.yandex.div.histogram;

import kotlin.jvm.functions.Function0;

public class DefaultTaskExecutor {

    public static void a(Function0 task) {
        task.invoke();
    }
}
