/*
 * Starts a 200 ms alpha fade on a view, with a FadeAnimationListener setting visibility at its
 * start and end.
 */
package app.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * A collection of miscellaneous {@link Animation} utilities.
 */
public final class ViewAnimations {

  /**
   * Applies a fade to the {@link View}
   */
  public static void animateAlpha(final View view, final float start, final float end) {
    // Skips when the view already shows the target alpha, when fading out a view that is already
    // GONE, or while another animation runs.
    if (view.getAlpha() == end && view.getVisibility() == View.VISIBLE) {
      return;
    } else if ((end == 0.0f) && view.getVisibility() == View.GONE) {
      return;
    }
    if (view.getAnimation() != null) {
      return;
    }
    // A GONE view is first made INVISIBLE so the fade-in can run.
    if (end == 1.0f && view.getVisibility() == View.GONE) {
      view.setVisibility(View.INVISIBLE);
    }
    final Animation animation = new AlphaAnimation(start, end);
    animation.setDuration(200);
    animation.setAnimationListener(new FadeAnimationListener(view, start, end));
    view.startAnimation(animation);
  }
}
