package app.util;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;

import com.melnenix.android.main.MainActivity;

/**
 * A {@link Runnable} that smoothly scrolls a {@link RecyclerView} list back
 * toward its top on the UI thread when executed.
 */
public final class ScrollToBottomTask implements Runnable {

  public final BaseActivity activity;
  public final RecyclerView recyclerView;

  public ScrollToBottomTask(final MainActivity activity, final RecyclerView recyclerView) {
    this.activity = activity;
    this.recyclerView = recyclerView;
  }

  @Override
  public void run() {
    // Without an activity nothing is scheduled.
    if (activity != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Skipped when no layout manager is attached.
          if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // Negative dy scrolls toward the top by up to 10000 px, stopping at the start of the
            // list.
            recyclerView.smoothScrollBy(0, -10000);
          }
        }
      });
    }
  }
}
