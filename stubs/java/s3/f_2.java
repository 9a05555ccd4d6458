// Stand-in for an unserved native-ad view holder.
package s3;

public class f_2 {
    public b_2 a;
}
