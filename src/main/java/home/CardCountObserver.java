/*
 * Writes the card count into the header's subtitle as the number, a space and the lowercased cards
 * label. For example, three cards with a label of "Cards" give "3 cards".
 */
package home;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.melnenix.android.R;

import java.util.List;
import java.util.Locale;

public final class CardCountObserver implements Observer {
    public final HeaderFragment fragment;

    public CardCountObserver(HeaderFragment headerFragment) {
        this.fragment = headerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List cardsList = (List) obj;
        HeaderFragment headerFragment = this.fragment;
        headerFragment.getClass();
        // A null list counts as zero cards.
        int size = cardsList != null ? cardsList.size() : 0;
        try {
            TextView textView = headerFragment.binding.subtitleTextView;
            if (textView != null) {
                // The label is lowercased with the device's default locale.
                textView.setText(size + " " + headerFragment.getResources().getString(R.string.cards).toLowerCase(Locale.getDefault()));
            }
        } catch (Exception unused) {
        }
    }
}
