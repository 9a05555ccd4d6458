/*
 * Keeps the root RelativeLayout and its RecyclerView; the inAppNotification layout passed in is
 * not kept.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListLayoutBinding {
  public final RecyclerView list;

  public final RelativeLayout root;

  public ListLayoutBinding(final RelativeLayout rootView,
      final RelativeLayout inAppNotification,
      final RecyclerView list) {
    this.root = rootView;
    this.list = list;
  }
}
