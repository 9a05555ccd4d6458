/*
 * Sets a view's visibility around a fade. At the start the view is shown only when the fade begins
 * from alpha 0; at the end it stays visible only when the fade finishes at alpha 1, and otherwise
 * it is removed from layout with GONE.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;

/**
 * An implementation of {@link Animation.AnimationListener} that shows or hides
 * the view when a fade starts and ends.
 */
public final class FadeAnimationListener implements Animation.AnimationListener {

  public final float start;
  public final View view;
  public final float end;
  public FadeAnimationListener(final View view, final float start, final float end) {
    this.start = start;
    this.view = view;
    this.end = end;
  }

  @Override
  public void onAnimationStart(final Animation animation) {
    // Exact float comparison; a start of 0.5 makes the view INVISIBLE for the run.
    if (start == 0.0f) {
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    if (end == 1.0f) {
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }
}
