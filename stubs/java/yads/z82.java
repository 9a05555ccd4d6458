// Stand-in for a Yandex Mobile Ads internal JSON result collector (not served); the ad SDK is absent, so nothing is collected.
package yads;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class z82 {
    public static void a(z82 source, CountDownLatch latch, ArrayList results, JSONObject json) {
    }
}
