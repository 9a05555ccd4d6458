// Stand-in for the Vungle ad SDK's ad options (AdConfig); the SDK is not served.
package com.vungle.ads;

public class b_2 {
}
