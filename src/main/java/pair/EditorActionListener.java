package pair;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melnenix.android.create.pair.CreateCardPairActivity;

/**
 * Listener for editor actions of the card number editor text field. On "Done" with launch mode 2
 * the entered text is passed to onPairResult.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
  public final CreateCardPairActivity activity;

  public EditorActionListener(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    // In launch modes other than 2, Done does nothing here.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      if (this.activity.launchMode == 2) {
        CreateCardPairActivity activity = this.activity;
        activity.onPairResult(this.activity.cardNumberEditText.getText().toString());
      }
    } else {
      int defaultCode = CreateCardPairActivity.defaultCode;
    }

    // Every action is reported as handled, so the editor's default action handling never runs.
    return true;
  }
}
