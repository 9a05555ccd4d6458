// Stand-in for the ad SDK's shared hash step that R8 moved out of data classes: (previous + value) * multiplier.
package yads;

public final class HashHelper {

    public static int combine(int value, int previous, int multiplier) {
        return (previous + value) * multiplier;
    }
}
