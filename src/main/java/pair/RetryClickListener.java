/*
 * Click listener that calls goBack on the activity it was built with at every click; the clicked
 * view is ignored.
 */
package pair;

import android.view.View;

import com.melnenix.android.create.pair.CreateCardPairActivity;

/** Calls the activity's goBack. */
public final class RetryClickListener implements View.OnClickListener {
  public final CreateCardPairActivity activity;

  public RetryClickListener(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    int defaultCode = CreateCardPairActivity.defaultCode;
    this.activity.goBack();

  }
}
