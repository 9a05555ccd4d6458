/*
 * Handles a tap on one search result by showing loading immediately and then, half a second later,
 * posting i_2 with the fragment and the tapped IconResult.
 */
package app.cardicon;

import android.os.Handler;
import android.view.View;

import com.melnenix.android.settings.BaseSettingsFragment;

import search.IconResult;

public final class IconItemClickListener implements View.OnClickListener {
    public final IconListAdapter adapter;
    public final IconViewHolder holder;

    public IconItemClickListener(IconListAdapter adapter, IconViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        IconListAdapter adapter = this.adapter;
        // If the adapter has no fragment the tap does nothing.
        BaseSettingsFragment fragment = adapter.fragment;
        if (fragment != null) {
            // The position is read at click time; a negative value means the holder is not bound
            // to an item, so the tap is dropped.
            int position = holder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            IconResult result = (IconResult) adapter.items.get(position);
            fragment.showLoading();
            new Handler().postDelayed(new androidx.fragment.app.i_2(3, fragment, result), 500L);
        }
    }
}
