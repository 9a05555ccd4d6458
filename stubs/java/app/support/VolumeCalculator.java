// Stand-in for the IAB Open Measurement SDK's device-volume helper (not served) that app/support/VolumeObserver was copied with; only its type is used.
package app.support;

public class VolumeCalculator {
}
