/*
 * Captures a z82 source, a CountDownLatch and a result list. Each time a receives a JSON object,
 * all four are passed to z82.a.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import yads.tq1;
import yads.z82;

public final class JsonCallback implements tq1 {
    public final z82 source;
    public final CountDownLatch latch;
    public final ArrayList results;

    public JsonCallback(z82 source, CountDownLatch latch, ArrayList results) {
        this.source = source;
        this.latch = latch;
        this.results = results;
    }

    public final void a(JSONObject jsonObject) {
        z82.a(source, latch, results, jsonObject);
    }
}
