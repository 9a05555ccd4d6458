/*
 * Executes each runnable by handing it to ot1.a, which decides where it runs.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import yads.ot1;

public final class ThreadExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        ot1.a(runnable);
    }
}
