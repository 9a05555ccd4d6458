/*
 * Keeps the form's views and their LinearLayout root as final fields, assigned exactly as passed.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Views of the contact_form layout used by ReportBottomSheetFragment.
 */
public final class ContactFormBinding {
  public final LinearLayout root;
  public final AppCompatButton cancelButton;
  public final EditText messageEditText;
  public final AppCompatButton sendButton;
  public final AppCompatSpinner subjectSpinner;

  /**
   * cancelButton and sendButton share a type, so mixing the two buttons up at a call site compiles
   * without any warning.
   */
  public ContactFormBinding(final LinearLayout root, final AppCompatButton cancelButton,
      final EditText messageEditText, final AppCompatButton sendButton,
      final AppCompatSpinner subjectSpinner) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.messageEditText = messageEditText;
    this.sendButton = sendButton;
    this.subjectSpinner = subjectSpinner;
  }
}
