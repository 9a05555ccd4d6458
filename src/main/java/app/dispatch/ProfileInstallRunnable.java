package app.dispatch;

import android.content.Context;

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
        // Kind 0 performs a DeferredTask. Any other kind expects a Context and writes the profile
        // on the calling thread without forcing it.
        switch (kind) {
            case 0:
                ((DeferredTask) payload).perform();
                break;
            default:
                Context context = (Context) payload;
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                break;
        }
    }
}
