// Stand-in for a Yandex Mobile Ads internal JSON callback interface (not served); the ad SDK is absent, so only the type is used.
package yads;

import org.json.JSONObject;

public interface tq1 {
    void a(JSONObject json);
}
