// Stand-in for an AppMetrica internal interface (not served): merges two session JSON objects.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public interface Ao {
    JSONObject a(JSONObject oldSession, JSONObject newSession);
}
