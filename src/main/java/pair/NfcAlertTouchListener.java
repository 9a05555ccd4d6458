package pair;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;
import com.melnenix.android.create.pair.CreateCardPairActivity;
import com.melnenix.android.create.pair.EmptyClickListener;

/**
 * Touch listener that shows the NFC not-pairing alert while pairType is 2.
 */
public final class NfcAlertTouchListener implements View.OnTouchListener {
  public final CreateCardPairActivity activity;

  public NfcAlertTouchListener(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // onTouch runs for each event of a gesture, not once per tap.
    // Only the positive button gets a listener.
    if (this.activity.pairType == 2 && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      new Alert.AlertBuilder(this.activity)
              .setAlertStyle(Alert.AlertStyle.AlertStyleNFCNotPairing)
              .setMessage(this.activity.getString(R.string.nfc_card_not_pair_alert_message))
              .setMessageTextViewGravity(Gravity.CENTER)
              .setPositveButtonText(this.activity.getString(R.string.review_button_text))
              .setNegativeButtonText(this.activity.getString(R.string.cancel))
              .setOnPositiveOnClickListener(new EmptyClickListener())
              .build()
              .show();
    }

    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
