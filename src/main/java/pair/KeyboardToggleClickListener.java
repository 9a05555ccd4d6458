package pair;

import android.text.InputType;
import android.view.View;

import com.melnenix.android.R;
import com.melnenix.android.create.pair.CreateCardPairActivity;

/**
 * Click listener for switching the card number input between alphanumeric and numeric keyboard.
 */
public final class KeyboardToggleClickListener implements View.OnClickListener {
  public final CreateCardPairActivity activity;

  public KeyboardToggleClickListener(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The icon shows the keyboard the next tap switches to.
    if (this.activity.enabled) {
      this.activity.keyboardFab.setImageResource(R.drawable.keyboard_numeric_option);
      this.activity.cardNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    } else {
      this.activity.keyboardFab.setImageResource(R.drawable.keyboard_letters_option);
      this.activity.cardNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    // The flag flips after the change is applied, so each tap alternates the two keyboards.
    this.activity.enabled = (!activity.enabled);

  }
}
