// Stand-in for AppCompatDelegate's serial executor (appcompat 1.7; the served 1.6.1 lacks it): b() starts the next queued task, and nothing is queued here.
package i;

public class e_2 {

    public static class c_2 {
        public void b() {
        }
    }
}
