/*
 * Observer that finishes the CreateCardPairActivity it was built with as soon as it sees true;
 * false leaves the activity open.
 */
package pair;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.melnenix.android.create.pair.CreateCardPairActivity;

/**
 * Finishes the activity when it observes true.
 */
public final class CreateCardPairFinishObserver implements Observer<Boolean> {
  public final CreateCardPairActivity activity;

  public CreateCardPairFinishObserver(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onChanged(Boolean value) {
    int defaultCode = CreateCardPairActivity.defaultCode;
    Activity activity = this.activity;
    // Unboxing here means a null value throws NullPointerException rather than counting as false.
    if (value) {
      activity.finish();
    }
  }
}
