package oq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scanner.CardPresentationFragment;
import app.scanner.PresentationItem;

/**
 * Click listener for list rows, chosen by kind. Kind 1 is the delete button of a row of the
 * wizard's presentation step: the row leaves the list and its item leaves the wizard.
 */
public final class ItemDeleteListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public ItemDeleteListener(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                CardPresentationFragment.PresentationAdapter.ItemViewHolder row = (CardPresentationFragment.PresentationAdapter.ItemViewHolder) holder;
                CardPresentationFragment.PresentationAdapter adapter = row.outer;
                // The position is read at click time, so it matches the row's current place.
                int position = row.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                PresentationItem item = adapter.items.remove(position);
                adapter.notifyItemRemoved(position);
                CardPresentationFragment.removeItem(adapter.outer, item);
                return;
        }
    }
}
