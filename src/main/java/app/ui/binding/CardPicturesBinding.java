/*
 * Keeps the root and the picture list exactly as passed, with no lookups of its own.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_card_feed_pictures.
 */
public final class CardPicturesBinding {
  public final RecyclerView recyclerView;

  public final ConstraintLayout root;

  public CardPicturesBinding(final ConstraintLayout rootView, final RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }
}
