// Stand-in for AndroidSVG's renderer (com.caverock:androidsvg is not in the build); without the library nothing is drawn.
package af;

import android.graphics.Canvas;

public class h_2 {
    public final Canvas canvas;

    public h_2(Canvas canvas) {
        this.canvas = canvas;
    }

    public void J(g_2 document, f_2 options) {
    }
}
