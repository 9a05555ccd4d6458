/*
 * Sets the header title from a profile result. When both names are null or empty it shows the
 * guest label and draws no initials; otherwise it shows the formatted full name and passes the
 * result to bindProfile to draw initials. Any exception, including one from a null result, is
 * swallowed.
 */
package home;

import androidx.lifecycle.Observer;

import com.melnenix.android.R;

import text.TextFormatter;
import app.text.TextChecks;
import api.ApiResult;

public final class NameObserver implements Observer {
    public final HeaderFragment fragment;

    public NameObserver(HeaderFragment headerFragment) {
        this.fragment = headerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        HeaderFragment headerFragment = this.fragment;
        ApiResult result = (ApiResult) obj;
        try {
            String firstName = result.firstName == null ? "" : result.firstName;
            String lastName = result.lastName == null ? "" : result.lastName;
            // Trims both names and collapses runs of whitespace, so " ann " and "lee" become "ann
            // lee". A null name counts as blank.
            String name = TextFormatter.format((firstName.trim() + " " + lastName.trim()).replaceAll("\\s+", " "));
            // Set first, then replaced with the guest label when both names are null or empty.
            headerFragment.binding.titleTextView.setText(name);
            // Checks the raw fields, so a name made only of spaces counts as present and still
            // reaches bindProfile.
            if (TextChecks.isNullOrEmpty(result.firstName) && TextChecks.isNullOrEmpty(result.lastName)) {
                headerFragment.binding.titleTextView.setText(R.string.guest);
            } else {
                headerFragment.bindProfile(result);
            }
        } catch (Exception unused) {
        }
    }
}
