/*
 * Click listener bound to a RecyclerView view holder. Kind 0 forwards the click to
 * AdViewHolder.onItemClick. Any other kind copies the clicked presentation item into the
 * CardPresentationFragment's form: its type, the spinner selection and the text value.
 */
package app.dispatch;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.scanner.CardPresentationFragment;
import app.scanner.PresentationItem;
import app.scanner.PresentationType;

import java.util.List;

import yads.AdViewHolder;

public final class RecyclerClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public RecyclerClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AdViewHolder viewHolder = (AdViewHolder) this.holder;
                AdViewHolder.onItemClick(viewHolder, view);
                return;
            }
            default: {
                final CardPresentationFragment.PresentationAdapter.ItemViewHolder holder = (CardPresentationFragment.PresentationAdapter.ItemViewHolder) this.holder;
                final CardPresentationFragment.PresentationAdapter adapter = holder.outer;
                // The position is read when the click happens, not when the holder was bound, so
                // the item matches the current list. NO_POSITION ends the click with no change.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The adapter position indexes adapter.items directly, so both must describe the
                // same list.
                final PresentationItem item = adapter.items.get(position);
                final CardPresentationFragment fragment = adapter.outer;
                final PresentationType type = item.type;
                final List<String> typeLabels = CardPresentationFragment.typeLabels;
                fragment.setPresentationType(type);
                // The subtype spinner and the input are filled from the same item, so the barcode
                // position and content stay in step.
                fragment.binding.subtypeSpinner.setSelection(item.position);
                fragment.binding.valueEditText.setText(item.content);
                final AppCompatEditText editText = fragment.binding.valueEditText;
                // Moves the cursor to the end of the new text; for a 12-character value the
                // selection is set to 12.
                editText.setSelection(editText.getText().length());
                return;
            }
        }
    }
}
