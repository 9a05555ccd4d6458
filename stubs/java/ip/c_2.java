// Stand-in for the premium/ads helper SDK's runtime-permission requester: asks Android for the permissions and reports back.
package ip;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class c_2 {
    /** Called when every permission is granted. */
    public Function1<c_2, Unit> f;
    /** Called with the results when some permission is refused. */
    public Function2<c_2, Map<String, Boolean>, Unit> g;
    /** Called once with the missing permissions when Android advises explaining them first. */
    public Function2<c_2, List<String>, Unit> h;
    /** Called with the results, and whether all were refused, when a refusal is permanent. */
    public Function3<c_2, Map<String, Boolean>, Boolean, Unit> i;

    private final AppCompatActivity activity;
    private final String[] permissions;
    private final ActivityResultLauncher<String[]> launcher;
    private boolean rationaleShown;

    public c_2(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    /** Requests the permissions that are not granted yet. */
    public void b() {
        List<String> missing = new ArrayList<>();
        boolean advised = false;
        for (String permission : permissions) {
            if (!h_2.a(activity, permission)) {
                missing.add(permission);
                advised |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            if (f != null) {
                f.invoke(this);
            }
        } else if (advised && !rationaleShown && h != null) {
            rationaleShown = true;
            h.invoke(this, missing);
        } else {
            launcher.launch(permissions);
        }
    }

    private void onResult(Map<String, Boolean> results) {
        if (!results.containsValue(Boolean.FALSE)) {
            if (f != null) {
                f.invoke(this);
            }
            return;
        }
        boolean permanent = false;
        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            if (!entry.getValue() && !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey())) {
                permanent = true;
            }
        }
        if (permanent && i != null) {
            i.invoke(this, results, !results.containsValue(Boolean.TRUE));
        } else if (g != null) {
            g.invoke(this, results);
        }
    }
}
