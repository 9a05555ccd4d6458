/*
 * Ties one key's result callback and contract to a lifecycle, and drives entries in the shared e_2
 * registry. On ON_START it registers the pair in registry.e. It then hands the callback any result
 * already held in registry.f_4, or a raw ActivityResult held in the registry.g bundle. ON_STOP
 * drops the registration and ON_DESTROY passes the key to registry.f.
 */
package activity.result;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventObserver {
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;
    public final e_2 registry;

    public ActivityResultObserver(e_2 registry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        e_2 registry = this.registry;
        Map callbacks = registry.e;
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        String key = this.key;
        if (startEvent == event) {
            Bundle pendingResults = registry.g;
            LinkedHashMap parsedResults = registry.f_4;
            ActivityResultContract contract = this.contract;
            ActivityResultCallback callback = this.callback;
            // Registration happens before any delivery and replaces an earlier pair stored under
            // the same key.
            callbacks.put(key, new e_2.a_2(contract, callback));
            // Deliver a result that arrived while the observer was stopped
            if (parsedResults.containsKey(key)) {
                Object parsedResult = parsedResults.get(key);
                // The entry is removed before the callback runs, so a later ON_START cannot
                // deliver the same result again.
                parsedResults.remove(key);
                callback.onActivityResult(parsedResult);
            }
            // Both stores are checked, so one start can deliver two results. The bundled result is
            // parsed with this observer's contract before it is delivered.
            ActivityResult pendingResult = (ActivityResult) pendingResults.getParcelable(key);
            if (pendingResult != null) {
                pendingResults.remove(key);
                callback.onActivityResult(contract.parseResult(pendingResult.getResultCode(), pendingResult.getData()));
                return;
            }
            return;
        }
        // Any other event, such as ON_RESUME or ON_PAUSE, changes nothing.
        if (Lifecycle.Event.ON_STOP == event) {
            callbacks.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.f(key);
        }
    }
}
