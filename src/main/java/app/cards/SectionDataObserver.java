package app.cards;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards wrapped-adapter changes. sectionsEnabled is recomputed first, so headers disappear when
 * the wrapped adapter is empty.
 */
public final class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    public final SectionedAdapter owner;

    public SectionDataObserver(final SectionedAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(final int positionStart, final int itemCount) {
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        // Positions are passed on exactly as the wrapped adapter gives them, with no header
        // offsets added.
        owner.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(final int positionStart, final int itemCount) {
        final boolean wasEnabled = owner.sectionsEnabled;
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        if (!wasEnabled && owner.sectionsEnabled) {
            owner.notifyDataSetChanged();
            return;
        }
        owner.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(final int positionStart, final int itemCount) {
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        owner.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
