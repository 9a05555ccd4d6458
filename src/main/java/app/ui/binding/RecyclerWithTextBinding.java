/*
 * Keeps the root layout and the RecyclerView list; the emptyTitle text view passed to the
 * constructor is not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerWithTextBinding {
  public final RecyclerView list;

  public final ConstraintLayout root;

  public RecyclerWithTextBinding(final ConstraintLayout rootView,
      final RecyclerView list,
      final TextView emptyTitle) {
    this.root = rootView;
    this.list = list;
  }
}
