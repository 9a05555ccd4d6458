// Stand-in for Media3's AudioRendererEventListener.EventDispatcher (not served): a is the handler events are posted on, b the listener.
package androidx.media3.exoplayer.audio;

import android.os.Handler;

import j5.c0_2;

public class a_2 {
    public Handler a;
    public c0_2.b_2 b;
}
