package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.image.CircleImageView;

/**
 * Views of recycler_view_grid_item: the round tile, its icon, a second icon and the title. The
 * second circle (background1) is accepted but not kept.
 */
public final class CardBinding {
  public final ConstraintLayout root;
  public final AppCompatImageButton background;
  public final CircleImageView icon;
  public final AppCompatImageView secondaryIcon;
  public final AppCompatTextView title;

  public CardBinding(ConstraintLayout root, AppCompatImageButton background,
      CircleImageView background1, CircleImageView icon, AppCompatImageView secondaryIcon,
      AppCompatTextView title) {
    this.root = root;
    this.background = background;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.title = title;
  }
}
