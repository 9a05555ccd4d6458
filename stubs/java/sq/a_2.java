// Stand-in for the premium/ads helper SDK's debug-log file entry.
package sq;

public class a_2 {
    /** Path of the log file. */
    public String b;
}
