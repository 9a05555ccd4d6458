package app.cards;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final CardsAdapter.CardViewHolder holder;
    public CardClickListener(final CardsAdapter.CardViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(final View view) {
        final CardsAdapter adapter = holder.getAdapter();
        final CardsAdapter.OnCardClickListener listener = adapter.listener;
        // The position is read at click time, so it reflects moves since binding.
        final int position = holder.getAdapterPosition();
        // Clicks are ignored while no listener is set or the card has no position.
        if (listener != null && position >= 0) {
            listener.onItemClick(position, adapter.cards.get(position));
        }
    }
}
