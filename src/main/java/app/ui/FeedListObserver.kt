/*
 * Rebuilds the list for each new value by installing a fresh single-column grid layout manager and
 * a new adapter over the given items. The spacing decoration is added only when none exists, so
 * repeated emissions do not stack spacing. Each adapter gets a new OpenPairAction bound to the
 * same fragment.
 */
package app.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.scanner.PresentationItem
import com.melnenix.android.R
import com.melnenix.android.cards.ui.GridSpacingDecoration

class FeedListObserver(
    private val fragment: CardFeedFragment
) : Observer<List<PresentationItem>> {
    override fun onChanged(value: List<PresentationItem>) {
        val items = value
        // Without this check, each emission would add another decoration and widen the gaps.
        if (fragment.binding.list.itemDecorationCount == 0) {
            fragment.binding.list.addItemDecoration(
                GridSpacingDecoration(
                    1,
                    fragment.requireContext().resources.getDimensionPixelOffset(
                        R.dimen.cards_group_grid_item_margin
                    )
                )
            )
        }
        fragment.binding.list.layoutManager =
            GridLayoutManager(fragment.requireContext(), 1)
        fragment.binding.list.adapter = CardRepresentationsAdapter(
            fragment.requireContext(),
            items,
            CardFeedFragment.OpenPairAction(fragment)
        )
    }
}
