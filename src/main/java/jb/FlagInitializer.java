package jb;

import kotlin.jvm.functions.Function0;
import storage.AppStorage;

/**
 * Lazy initializer of SplashActivity.firstLaunch: true while no launch was counted yet (the main
 * screen counts each launch, after the splash).
 */
public final class FlagInitializer implements Function0<Boolean> {
    public final int kind;

    public FlagInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return AppStorage.preferenceStore.preferences.getInt("AppCounter", -1) == -1;
    }
}
