// Stand-in for the premium/ads helper SDK's debug-log screen; only its fragment type is used.
package rq;

import androidx.fragment.app.Fragment;

public class d_2 extends Fragment {
}
