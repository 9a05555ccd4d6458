/*
 * Holds the views of an input form: an image button, a text input field with its enclosing layout,
 * and a text view. The root layout argument is not stored.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {
  public final AppCompatImageButton button;

  public final TextInputEditText input;

  public final TextInputLayout inputLayout;

  public final AppCompatTextView label;

  public InputFormBinding(final ConstraintLayout rootView,
      final AppCompatTextView errorMessageView,
      final AppCompatImageButton iconView, final TextInputEditText inputView,
      final TextInputLayout formContainer) {
    // The field named label receives the view passed in as errorMessageView.
    this.label = errorMessageView;
    this.button = iconView;
    this.input = inputView;
    this.inputLayout = formContainer;
  }
}
