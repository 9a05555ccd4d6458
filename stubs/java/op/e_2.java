// Stand-in for the premium/ads helper SDK's configuration key list (support e-mail addresses).
package op;

public final class e_2 {
    public static final sp.e_2<String> r0 = new sp.e_2<>();
    public static final sp.e_2<String> s0 = new sp.e_2<>();
}
