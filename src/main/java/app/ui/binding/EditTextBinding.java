/*
 * Holds an edit text and its label. The root layout passed to the constructor is not stored, so
 * this binding gives no access to it.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextBinding {
  public final AppCompatEditText editText;

  public final AppCompatTextView label;

  public EditTextBinding(final ConstraintLayout rootView,
      final AppCompatEditText editText,
      final AppCompatTextView label) {
    this.editText = editText;
    this.label = label;
  }
}
