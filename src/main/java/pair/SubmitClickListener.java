/*
 * On click, hides the keyboard for the card number field. It then shows the success alert with
 * that field's text when resultHandled is set, and calls goBack otherwise.
 */
package pair;

import android.view.View;

import com.melnenix.android.create.pair.CreateCardPairActivity;

import app.util.AppUtils;

/**
 * Hides the keyboard, then shows the success alert if the result is handled, otherwise goes back.
 */
public final class SubmitClickListener implements View.OnClickListener {
  public final CreateCardPairActivity activity;

  public SubmitClickListener(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    CreateCardPairActivity activity = this.activity;
    // The keyboard is hidden before either outcome, so it is gone whether the alert shows or the
    // screen goes back.
    AppUtils.hideKeyboardFromView(activity, this.activity.cardNumberEditText);
    if (this.activity.launchMode == 2) {
      if (this.activity.resultHandled) {
        this.activity.showSuccessAlert(this.activity.cardNumberEditText.getText().toString());
      } else {

        this.activity.goBack();
      }
    } else if (this.activity.resultHandled) {
      this.activity.showSuccessAlert(this.activity.cardNumberEditText.getText().toString());
    } else {

      this.activity.goBack();
    }
  }
}
