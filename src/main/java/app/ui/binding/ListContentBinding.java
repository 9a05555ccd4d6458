/*
 * Keeps a screen's root ConstraintLayout and its RecyclerView list, both assigned once in the
 * constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListContentBinding {
  public final RecyclerView list;

  public final ConstraintLayout root;

  public ListContentBinding(final ConstraintLayout rootView, final RecyclerView list) {
    this.root = rootView;
    this.list = list;
  }
}
