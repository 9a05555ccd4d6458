/*
 * Scrolls the fragment's card list for an expanded group. Position 0 scrolls up by 5000 px,
 * position 6 scrolls down by 10000 px, and any other position smooth-scrolls to that adapter
 * position.
 */
package app.cards.home;

import com.melnenix.android.common.views.recycler.RecyclerViewFixed;

public final class ScrollToPositionRunnable implements Runnable {

  public final CardsFragment fragment;
  public final int position;

  public ScrollToPositionRunnable(CardsFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void run() {
    CardsFragment fragment = this.fragment;
    int position = this.position;
    // The first and the last group scroll by a fixed offset instead of to a position
    if (position == 0) {
      ((RecyclerViewFixed) fragment.binding.recyclerView).smoothScrollBy(0, -5000);
      return;
    }
    if (position == 6) {
      ((RecyclerViewFixed) fragment.binding.recyclerView).smoothScrollBy(0, 10000);
      return;
    }
    ((RecyclerViewFixed) fragment.binding.recyclerView).smoothScrollToPosition(position);
  }
}
