/*
 * Holds the views of a card item: a root layout, a rounded image, an inner content layout and a
 * title, all assigned once in the constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.image.RoundedImageView;

public final class CardItemBinding {
  public final ConstraintLayout content;
  public final RoundedImageView image;
  public final ConstraintLayout root;
  public final TextView title;

  /**
   * The parameter order is root, image, content, title, which differs from the field order, so
   * callers must pass arguments in this order.
   */
  public CardItemBinding(ConstraintLayout root,
      RoundedImageView image,
      ConstraintLayout content,
      TextView title) {
    this.root = root;
    this.image = image;
    this.content = content;
    this.title = title;
  }
}
