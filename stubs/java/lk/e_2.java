// Stand-in for Firebase's library-version component; only its version-reader interface is used.
package lk;

import android.content.Context;

public class e_2 {

    public interface a_2 {
        String a(Context context);
    }
}
