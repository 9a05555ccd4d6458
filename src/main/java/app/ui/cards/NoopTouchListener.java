package app.ui.cards;

import android.view.MotionEvent;
import android.view.View;

/**
 * An {@link View.OnTouchListener} that ignores all events.
 */
public final class NoopTouchListener implements View.OnTouchListener {

  @Override
  public boolean onTouch(final View v, final MotionEvent event) {
    // Returning false leaves the event unconsumed, so other handlers still get it.
    return false;
  }
}
