// Stand-in for an AppMetrica internal helper (not served); nothing is collected, so the new session is kept as it is.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public final class xo_2 {
    public static JSONObject a(JSONObject oldSession, JSONObject newSession) {
        return newSession;
    }
}
