// Stand-in for the shared toString helper R8 placed in Media3's package (not served): appends a float and a closing char.
package j5;

public final class v_2 {
    public static String a(StringBuilder builder, float value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
