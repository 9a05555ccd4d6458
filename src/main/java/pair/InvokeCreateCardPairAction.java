/*
 * Function0 adapter that calls startScanning on the wrapped activity at each invoke and returns
 * null, so callers get no Unit value back.
 */
package pair;

import com.melnenix.android.create.pair.CreateCardPairActivity;

import kotlin.jvm.functions.Function0;

/**
 * Starts scanning in the activity when invoked.
 */
public final class InvokeCreateCardPairAction implements Function0 {
  public final CreateCardPairActivity activity;

  public InvokeCreateCardPairAction(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    int defaultCode = CreateCardPairActivity.defaultCode;
    this.activity.startScanning();
    return null;
  }
}
