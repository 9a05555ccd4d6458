package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.image.RoundedImageView;

/**
 * Views of card_transmission_item: one stored code of a card, drawn as a barcode image or as text.
 */
public final class TeldaRelItemBinding {
  public final ConstraintLayout root;
  public final RoundedImageView image;
  public final TextView title;

  public TeldaRelItemBinding(ConstraintLayout root, RoundedImageView image, TextView title) {
    this.root = root;
    this.image = image;
    this.title = title;
  }
}
