/*
 * Keeps only the RecyclerView; the root layout passed to the constructor is not stored.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerOnlyBinding {
  public final RecyclerView list;

  public RecyclerOnlyBinding(final ConstraintLayout rootView, final RecyclerView list) {
    this.list = list;
  }
}
