// Stand-in for the internal state of androidx ActivityResultRegistry (kept in private fields of the served class): e maps keys to live callbacks, f_4 holds parsed results, g raw results; f(key) unregisters a key.
package activity.result;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 {
    public final Map e = new HashMap();
    public final LinkedHashMap f_4 = new LinkedHashMap();
    public final Bundle g = new Bundle();

    public void f(String key) {
        e.remove(key);
        f_4.remove(key);
        g.remove(key);
    }

    public static final class a_2 {
        public final ActivityResultContract contract;
        public final ActivityResultCallback callback;

        public a_2(ActivityResultContract contract, ActivityResultCallback callback) {
            this.contract = contract;
            this.callback = callback;
        }
    }
}
