// Stand-in for the ad SDK's clock factory: the system clock, whatever the flag.
package yads;

public final class Clocks {

    public static Clock create(boolean flag) {
        return System::currentTimeMillis;
    }
}
