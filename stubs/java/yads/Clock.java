// Stand-in for the ad SDK's clock.
package yads;

public interface Clock {
    long currentTimeMillis();
}
