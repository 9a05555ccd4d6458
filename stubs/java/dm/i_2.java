// Stand-in for the IAB Open Measurement SDK's WebView bridge (not served): a is the shared bridge; without the measurement script nothing is called.
package dm;

import android.webkit.WebView;

public class i_2 {
    public static final i_2 a = new i_2();

    public void a(WebView webView, String method, Object[] args) {
    }
}
