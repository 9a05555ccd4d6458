/*
 * Keeps the toolbar and the FrameLayout container from a CoordinatorLayout root, which itself is
 * not stored.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melnenix.android.common.views.toolbar.CardsToolbar;

public final class ToolbarBinding {
  public final FrameLayout container;
  public final CardsToolbar toolbar;

  public ToolbarBinding(final CoordinatorLayout rootView,
      final CardsToolbar cardsToolbar,
      final FrameLayout container) {
    this.toolbar = cardsToolbar;
    this.container = container;
  }
}
