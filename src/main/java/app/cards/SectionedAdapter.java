/*
 * Wraps another RecyclerView adapter and interleaves titled header rows at chosen positions. The
 * keys in sections are positions in the combined list; toWrappedPosition maps every other position
 * back to the wrapped adapter, and wrapped view types are shifted up by one so type 0 stays free
 * for headers. A SectionDataObserver on the wrapped adapter forwards its changes and sets
 * sectionsEnabled to false when the wrapped adapter is empty.
 */
package app.cards;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.melnenix.android.R;

import java.util.Arrays;

public final class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * While false, the adapter reports no rows, headers included; it starts true and the observer
     * updates it from the wrapped count.
     */
    public boolean sectionsEnabled;
    public final RecyclerView.Adapter wrappedAdapter;
    public final SparseArray<Section> sections;
    public final Context context;
    public static final boolean rtl = AppUtils.isRtl();
    public final int headerLayout;
    public final int titleId;

    public SectionedAdapter(final FragmentActivity context, final RecyclerView.Adapter base) {
        this.sectionsEnabled = true;
        this.sections = new SparseArray<>();
        this.headerLayout = R.layout.recycler_view_section_item;
        this.titleId = R.id.title;
        this.wrappedAdapter = base;
        this.context = context;
        base.registerAdapterDataObserver(new SectionDataObserver(this));
    }

    // Position mapping from sectioned adapter to wrapped adapter.
    public int toWrappedPosition(final int position) {
        // A header has no wrapped row, so -1 is returned.
        if (this.sections.get(position) != null) {
            return -1;
        }
        // Each header whose key is at or before the position shifts it back by one: with headers
        // at 0 and 3, position 4 gives 4 - 2 = 2.
        int offset = 0;
        for (int i = 0; i < this.sections.size(); ++i) {
            if (this.sections.valueAt(i).offset > position) {
                break;
            }
            --offset;
        }
        return position + offset;
    }

    public void setSections(final Section[] array) {
        this.sections.clear();
        // Sorts the caller's array in place so that keys come out in increasing order, which each
        // key's count of earlier headers depends on.
        Arrays.sort(array, new SectionComparator());
        int key = 0;
        int i = 0;
        for (final Section section : array) {
            // position counts wrapped rows only; adding i, the headers already placed, gives the
            // combined position, so sections at positions 0 and 2 get keys 0 and 3.
            key = section.offset = section.position + i;
            this.sections.append(key, section);
            ++i;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.sectionsEnabled) {
            final int itemCount = this.wrappedAdapter.getItemCount();
            return itemCount + this.sections.size();
        }
        return 0;
    }

    @Override
    public long getItemId(final int index) {
        if (this.sections.get(index) != null) {
            // A header's ID is Integer.MAX_VALUE minus its header index, so the first header gets
            // 2147483647 and the second one less.
            return Integer.MAX_VALUE - this.sections.indexOfKey(index);
        }
        return this.wrappedAdapter.getItemId(this.toWrappedPosition(index));
    }

    @Override
    public int getItemViewType(final int position) {
        if (this.sections.get(position) != null) {
            return 0;
        }
        // Shifted up by one here and back down in onCreateViewHolder.
        return this.wrappedAdapter.getItemViewType(this.toWrappedPosition(position)) + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (this.sections.get(position) != null) {
            try {
                // An empty title shows the shared other-category string; if reading the title or
                // setting the text fails, the header keeps its old text.
                if (this.sections.get(position).title.equals("")) {
                    ((HeaderViewHolder) holder).titleView.setText((CharSequence)this.context.getString(R.string.other_category));
                } else {
                    ((HeaderViewHolder)holder).titleView.setText((CharSequence)this.sections.get(position).title);
                }
            } catch (Exception ignore) {}
        } else {
            // The wrapped adapter binds into a holder it created itself, at its own position.
            this.wrappedAdapter.onBindViewHolder(holder, this.toWrappedPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 0) {
            // Gravity follows the layout direction, which is read once at class load.
            final HeaderViewHolder headerViewHolder = new HeaderViewHolder(LayoutInflater.from(this.context).inflate(this.headerLayout, parent, false));
            (headerViewHolder.titleView = headerViewHolder.itemView.findViewById(this.titleId)).setGravity(SectionedAdapter.rtl ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL);
            return headerViewHolder;
        }
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    public static final class Section {
        public final String title;
        public final int position;
        /**
         * Set by setSections to the section's combined position, the same value as its key.
         */
        public int offset;

        public Section(final int position, final String title) {
            this.position = position;
            this.title = title;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
