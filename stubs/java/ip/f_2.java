// Stand-in for the premium/ads helper SDK's "cancel" dialog button: closes the dialog.
package ip;

import android.content.DialogInterface;

public final class f_2 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
