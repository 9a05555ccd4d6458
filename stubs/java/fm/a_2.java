// Stand-in for the IAB Open Measurement SDK's ad-session state publisher (not served): a is the session id, f() the session's WebView.
package fm;

import android.webkit.WebView;

public class a_2 {
    public String a;
    public WebView webView;

    public WebView f() {
        return webView;
    }
}
