// Stand-in for a Yandex Mobile Ads internal bundle reader interface (not served); the ad SDK is absent, so only the type is used.
package yads;

import android.os.Bundle;

public interface wq_2 {
    xq_2 fromBundle(Bundle bundle);
}
