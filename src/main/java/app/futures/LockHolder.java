/*
 * Holds one fixed object in lock: either the supplied Context or, in the no-argument constructor,
 * a new Object.
 */
package app.futures;

import android.content.Context;

public final class LockHolder {
    public final Object lock;

    public LockHolder(Context context) {
        this.lock = context;
    }

    public LockHolder() {
        this.lock = new Object();
    }
}
