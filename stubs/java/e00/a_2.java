// Stand-in for the premium/ads helper SDK's logger: writes to the Android log.
package e00;

import android.util.Log;

public final class a_2 {
    public static final a_2 a = new a_2();

    private String tag;

    public a_2 o(String tag) {
        this.tag = tag;
        return this;
    }

    public void a(String message) {
        Log.d(tag, message);
    }

    public void c(Throwable t) {
        Log.e(tag, t.getMessage(), t);
    }
}
