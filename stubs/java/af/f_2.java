// Stand-in for AndroidSVG's RenderOptions (com.caverock:androidsvg is not in the build): b is the view port.
package af;

public class f_2 {
    public g_2.b_2 b;
}
