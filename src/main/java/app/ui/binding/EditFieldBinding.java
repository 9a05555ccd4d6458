/*
 * Holds the views of one edit-field bottom sheet in final fields, so callers reach each view
 * directly without looking it up by id. The constructor only stores the references it is given and
 * never checks them for null.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the common_bottom_sheet layout used by EditFieldSheet.
 */
public final class EditFieldBinding {
  public final ConstraintLayout root;
  public final AppCompatButton cancelButton;
  public final AppCompatImageButton closeButton;
  public final View divider;
  public final TextInputEditText editText;
  /**
   * editText and editText1 have the same type, so only the constructor's argument order decides
   * which field gets which view.
   */
  public final TextInputEditText editText1;
  public final AppCompatButton saveButton;
  public final AppCompatTextView titleTextView;

  /**
   * Callers must pass the views in this order; swapping two views of the same type still compiles.
   */
  public EditFieldBinding(final ConstraintLayout root, final AppCompatButton cancelButton,
      final AppCompatImageButton closeButton, final View divider, final TextInputEditText editText,
      final TextInputEditText editText1, final AppCompatButton saveButton,
      final AppCompatTextView titleTextView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.editText = editText;
    this.editText1 = editText1;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }
}
