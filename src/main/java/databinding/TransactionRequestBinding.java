/*
 * Inflates the transaction request layout with no parent and exposes only its root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.melnenix.android.R;

/**
 * Views of transaction_request: the screen behind the POS transaction dialog.
 */
public final class TransactionRequestBinding {
  private final View rootView;

  private TransactionRequestBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static TransactionRequestBinding inflate(LayoutInflater inflater) {
    // No child views are looked up or checked; the caller must attach the returned root.
    return new TransactionRequestBinding(inflater.inflate(R.layout.transaction_request, null, false));
  }
}
