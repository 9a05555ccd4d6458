/*
 * Holds views that were already found for one card item, so callers reach the card, its
 * background, thumbnail, title, subtitle, close button and nested expandable list without looking
 * them up again.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.recycler.ExpandableRecyclerView;

/**
 * Views of recycler_view_card_item: one card group or tip row of the home list.
 */
public final class CardItemBinding {
  public final ConstraintLayout rootView;
  public final ImageView background;
  public final AppCompatImageView close;
  public final ConstraintLayout contentContainer;
  public final LinearLayout contentContainerTopPadding;
  /**
   * The nested list of the item, typed as the library's ExpandableRecyclerView rather than a plain
   * RecyclerView.
   */
  public final ExpandableRecyclerView recyclerView;
  public final CardView rootCardview;
  public final TextView subtitle;
  public final ImageView thumbnail;
  public final TextView title;

  /**
   * Only stores what it is given and does no inflation or lookup, so every view passed must come
   * from the same inflated layout as rootView; nothing here checks for null.
   */
  public CardItemBinding(ConstraintLayout rootView, ImageView background, AppCompatImageView close,
      ConstraintLayout contentContainer, LinearLayout contentContainerTopPadding,
      ExpandableRecyclerView recyclerView, CardView rootCardview, TextView subtitle,
      ImageView thumbnail, TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.close = close;
    this.contentContainer = contentContainer;
    this.contentContainerTopPadding = contentContainerTopPadding;
    this.recyclerView = recyclerView;
    this.rootCardview = rootCardview;
    this.subtitle = subtitle;
    this.thumbnail = thumbnail;
    this.title = title;
  }
}
