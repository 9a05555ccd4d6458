// Stand-in for the premium/ads helper SDK's "ask again" dialog button: requests the permissions again.
package ip;

import android.content.DialogInterface;

public final class g_2 implements DialogInterface.OnClickListener {
    private final c_2 requester;

    public g_2(c_2 requester) {
        this.requester = requester;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        requester.b();
    }
}
