/*
 * Stores the four views of the card list screen as final fields, assigned as passed.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melnenix.android.common.views.recycler.RecyclerViewFixed;
import com.melnenix.android.loader.LoadingImageView;

/**
 * Views of fragment_cards: the spinner, its container and the card group list.
 */
public final class CardsBinding {
  public final FrameLayout root;
  public final LoadingImageView loadingImageView;
  public final RelativeLayout progressContainer;
  public final RecyclerViewFixed recyclerView;

  /**
   * The root here is a FrameLayout, unlike the ConstraintLayout roots of most bindings in this
   * package. Code that casts it must use that type.
   */
  public CardsBinding(FrameLayout root, LoadingImageView loadingImageView,
      RelativeLayout progressContainer, RecyclerViewFixed recyclerView) {
    this.root = root;
    this.loadingImageView = loadingImageView;
    this.progressContainer = progressContainer;
    this.recyclerView = recyclerView;
  }
}
