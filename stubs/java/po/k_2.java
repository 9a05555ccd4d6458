// Stand-in for the premium/ads helper SDK's observer of its ad events; there are no ads, so it does nothing.
package po;

import androidx.lifecycle.Observer;

public final class k_2 implements Observer<Object> {

    public k_2(long delay, int defaults) {
    }

    @Override
    public void onChanged(Object value) {
    }
}
