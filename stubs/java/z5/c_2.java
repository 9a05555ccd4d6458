// Stand-in for a Media3 video component (not served): l counts pending tasks and d is told when they reach zero.
package z5;

public class c_2 {
    public int l;
    public a_2 d;

    public interface a_2 {
        void a();
    }
}
