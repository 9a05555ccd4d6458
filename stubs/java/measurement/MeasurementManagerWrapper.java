// Stand-in for androidx.privacysandbox.ads' MeasurementManagerImplCommon (ads-adservices is not in the build): holds the platform measurement manager.
package measurement;

import android.adservices.measurement.MeasurementManager;

public abstract class MeasurementManagerWrapper {
    public final MeasurementManager mMeasurementManager;

    public MeasurementManagerWrapper(MeasurementManager measurementManager) {
        this.mMeasurementManager = measurementManager;
    }
}
