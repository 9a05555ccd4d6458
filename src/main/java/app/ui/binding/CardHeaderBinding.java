/*
 * Stores the header's views as final fields, filled once by the constructor from its arguments. It
 * looks nothing up itself.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.image.RoundedImageView;

/**
 * Views of card_header kept by CardHeaderFragment.
 */
public final class CardHeaderBinding {
  /**
   * cardHeaderLayout and rootView are separate arguments of the same type. Swapping them at a call
   * site would compile without any warning.
   */
  public final ConstraintLayout cardHeaderLayout;
  public final AppCompatImageView cardsIcon;
  public final AppCompatImageView countryImageView;
  public final RoundedImageView icon;
  public final AppCompatImageView operatorImageView;
  public final ConstraintLayout rootView;
  public final AppCompatTextView subtitleTextView;
  public final AppCompatTextView titleTextView;
  public final AppCompatImageView typeIcon;

  /**
   * The nine arguments use only a few types, so the compiler cannot catch values passed in the
   * wrong position. Each one is assigned to the field of the same name.
   */
  public CardHeaderBinding(final ConstraintLayout cardHeaderLayout, final AppCompatImageView cardsIcon,
      final AppCompatImageView countryImageView, final RoundedImageView icon,
      final AppCompatImageView operatorImageView, final ConstraintLayout rootView,
      final AppCompatTextView subtitleTextView, final AppCompatTextView titleTextView,
      final AppCompatImageView typeIcon) {
    this.cardHeaderLayout = cardHeaderLayout;
    this.cardsIcon = cardsIcon;
    this.countryImageView = countryImageView;
    this.icon = icon;
    this.operatorImageView = operatorImageView;
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.typeIcon = typeIcon;
  }
}
