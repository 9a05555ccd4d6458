/*
 * Keeps the root ConstraintLayout and the RecyclerView list, both set once by the constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
  public final RecyclerView list;

  public final ConstraintLayout root;

  public RecyclerBinding(final ConstraintLayout rootView, final RecyclerView list) {
    this.root = rootView;
    this.list = list;
  }
}
