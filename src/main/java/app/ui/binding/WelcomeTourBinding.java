/*
 * Keeps the tour screen's views in final fields: the pager, the dot row and the navigation
 * buttons. All of them are stored exactly as passed to the constructor.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.pager.RtlViewPager;

/**
 * Views of the activity_tutorial layout used by WelcomeTourActivity.
 */
public final class WelcomeTourBinding {
  public final ConstraintLayout root;
  public final LinearLayout circles;
  public final Button done;
  public final ImageButton next;
  public final RtlViewPager pager;
  public final ImageButton previous;

  /**
   * next and previous are both ImageButtons, with the pager between them. Mixing them up would
   * still compile but would swap the buttons' roles.
   */
  public WelcomeTourBinding(final ConstraintLayout root, final LinearLayout circles,
      final Button done, final ImageButton next, final RtlViewPager pager,
      final ImageButton previous) {
    this.root = root;
    this.circles = circles;
    this.done = done;
    this.next = next;
    this.pager = pager;
    this.previous = previous;
  }
}
