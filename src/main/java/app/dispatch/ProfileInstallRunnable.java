package app.dispatch;

import android.content.Context;

import measurement.DirectExecutor;

import yads.DeferredTask;

public final class ProfileInstallRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public ProfileInstallRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Kind 0 performs a DeferredTask. Any other kind expects a Context and calls c_2.b with a
        // new DirectExecutor and false.
        switch (kind) {
            case 0:
                ((DeferredTask) payload).perform();
                break;
            default:
                Context context = (Context) payload;
                androidx.profileinstaller.c_2.b(
                        context,
                        new DirectExecutor(),
                        androidx.profileinstaller.c_2.a,
                        false
                );
                break;
        }
    }
}
