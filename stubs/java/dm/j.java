// Stand-in for the IAB Open Measurement SDK's device-volume state (not served): a is the last volume, d the ad-session registry it reports to.
package dm;

public class j {
    public float a;
    public c_2 d;
}
