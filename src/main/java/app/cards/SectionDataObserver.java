/*
 * Listens to the wrapped adapter and re-announces its changes, inserts and removals to
 * SectionedAdapter in combined positions, which count the header rows. Before each forward it
 * recomputes sectionsEnabled from the wrapped count, and it falls back to a full refresh when the
 * headers appear or vanish.
 */
package app.cards;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionDataObserver extends RecyclerView.AdapterDataObserver {
    public final SectionedAdapter owner;

    public SectionDataObserver(final SectionedAdapter owner) {
        super();
        this.owner = owner;
    }

    /** The combined position of a wrapped row: one more for each header at or before it. */
    private int toSectionedPosition(final int position) {
        int headers = 0;
        // Keys are in ascending order, so the count stops at the first header past the row: with
        // headers at keys 0 and 3, wrapped row 2 passes key 0 (0 <= 2) and key 3 (3 <= 3), giving
        // 4.
        while (headers < owner.sections.size() && owner.sections.keyAt(headers) <= position + headers) {
            headers++;
        }
        return position + headers;
    }

    @Override
    public void onChanged() {
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(final int positionStart, final int itemCount) {
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        // Headers between the first and last row are refreshed too.
        final int start = toSectionedPosition(positionStart);
        owner.notifyItemRangeChanged(start, toSectionedPosition(positionStart + itemCount - 1) - start + 1);
    }

    @Override
    public void onItemRangeInserted(final int positionStart, final int itemCount) {
        final boolean wasEnabled = owner.sectionsEnabled;
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        // Going from no rows to some brings every header back at once, so a ranged insert would
        // leave RecyclerView's item count out of step.
        if (!wasEnabled && owner.sectionsEnabled) {
            owner.notifyDataSetChanged();
            return;
        }
        owner.notifyItemRangeInserted(toSectionedPosition(positionStart), itemCount);
    }

    @Override
    public void onItemRangeRemoved(final int positionStart, final int itemCount) {
        final boolean wasEnabled = owner.sectionsEnabled;
        owner.sectionsEnabled = owner.wrappedAdapter.getItemCount() > 0;
        // The last row takes the headers with it.
        if (wasEnabled && !owner.sectionsEnabled) {
            owner.notifyDataSetChanged();
            return;
        }
        owner.notifyItemRangeRemoved(toSectionedPosition(positionStart), itemCount);
    }
}
