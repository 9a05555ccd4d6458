// Stand-in for Media3's VideoRendererEventListener.EventDispatcher (not served): b is the listener the events go to.
package z5;

import j5.c0_2;

public class r_2 {
    public c0_2.b_2 b;
}
