// Stand-in for a Yandex Mobile Ads internal decoder selector interface (not served); the ad SDK is absent, so only the type is used.
package yads;

import java.util.List;

public interface ok1 {
    List getDecoderInfos(String mimeType, boolean first, boolean second) throws rk1;
}
