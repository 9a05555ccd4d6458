// Stand-in for an unserved ad-rendering view holder part; c() gives the ad view.
package s3;

import android.view.View;

public class b_2 {
    public View view;

    public View c() {
        return view;
    }

    public interface d_2 {
    }
}
