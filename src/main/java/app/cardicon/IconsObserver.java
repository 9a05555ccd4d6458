package app.cardicon;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import search.IconResult;

/**
 * Shows the results of a web icon search in the grid, and the empty view when there are none.
 */
public final class IconsObserver implements Observer<ArrayList<IconResult>> {
    public final CreateCardIconFragment fragment;

    public IconsObserver(CreateCardIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<IconResult> icons) {
        IconListAdapter adapter = fragment.iconListAdapter;
        adapter.items = icons;
        adapter.notifyDataSetChanged();
        fragment.binding.emptyView.setVisibility(icons == null || icons.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
