/*
 * Base TextWatcher that ignores the before-change and during-change callbacks and, after each
 * edit, hands the watched field and its new text to applyText.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class EditTextWatcher<T> implements TextWatcher {

    public final AppCompatEditText editText;

    public EditTextWatcher(AppCompatEditText editText) {
        this.editText = editText;
    }

    /**
     * Called once per edit with the watched field; changing the text in here fires
     * afterTextChanged again.
     */
    public abstract void applyText(AppCompatEditText editText, Editable editable);

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        applyText(editText, s);
    }
}
