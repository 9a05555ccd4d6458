/*
 * Runs the static local-session wipe of SignOutUseCase as an RxJava Action.
 */
package com.melnenix.android.settings.domain;

import io.reactivex.rxjava3.functions.Action;

public final class SignOutCleanupAction implements Action {
    @Override
    public final void run() {
        SignOutUseCase.clearSession();
    }
}
