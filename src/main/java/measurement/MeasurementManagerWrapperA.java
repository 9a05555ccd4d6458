/*
 * Wraps a MeasurementManager by handing it to the MeasurementManagerWrapper base. The lint
 * suppressions allow API calls newer than the minimum SDK.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.annotation.SuppressLint;

@SuppressLint({"NewApi", "ClassVerificationFailure"})
public final class MeasurementManagerWrapperA extends MeasurementManagerWrapper {
    public MeasurementManagerWrapperA(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
