/*
 * Runs on a delay after a grid expansion and, only while the fragment still has a MainActivity and
 * a view, hands the scroll to ScrollToPositionRunnable on the UI thread.
 */
package app.cards.home;

public final class ScrollPostRunnable implements Runnable {

  public final CardsFragment fragment;
  public final int position;

  public ScrollPostRunnable(CardsFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void run() {
    CardsFragment fragment = this.fragment;
    if (fragment.getMainActivity() != null && fragment.getView() != null) {
      fragment.getMainActivity().runOnUiThread(new ScrollToPositionRunnable(fragment, position));
    }
  }
}
