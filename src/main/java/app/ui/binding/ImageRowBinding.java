/*
 * Holds a row's root ConstraintLayout and its rounded avatar image, both set once in the
 * constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.image.RoundedImageView;

public final class ImageRowBinding {
  public final RoundedImageView avatar;

  public final ConstraintLayout root;


  public ImageRowBinding(final ConstraintLayout rootView, final RoundedImageView avatar) {
    this.root = rootView;
    this.avatar = avatar;
  }
}
