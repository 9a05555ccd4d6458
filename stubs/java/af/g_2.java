// Stand-in for AndroidSVG's SVG document (com.caverock:androidsvg is not in the build); b_2 is its box type (left, top, width, height).
package af;

public class g_2 {

    public static class b_2 {
        public final float a;
        public final float b;
        public final float c;
        public final float d;

        public b_2(float left, float top, float width, float height) {
            this.a = left;
            this.b = top;
            this.c = width;
            this.d = height;
        }
    }
}
