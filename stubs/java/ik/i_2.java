// Stand-in for Firebase Cloud Messaging's enhanced intent service (not served); no message task is running, so finishing one does nothing.
package ik;

import android.content.Intent;

public class i_2 {
    public static int g;

    public void a(Intent intent) {
    }
}
