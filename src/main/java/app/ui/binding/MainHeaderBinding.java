/*
 * Keeps the header's views in final fields. They are passed in through the constructor, which
 * stores them unchanged and does no lookups or checks.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.common.views.image.CircleImageView;
import com.melnenix.android.common.views.image.RoundedImageView;

/**
 * Views of main_header: avatar picture, remove-ads button, initials icon, name and card count.
 */
public final class MainHeaderBinding {
  /**
   * root and container are separate fields of the same type. The constructor's argument order
   * decides which view goes into which field, so swapped arguments compile without error.
   */
  public final ConstraintLayout root;
  public final CircleImageView background;
  public final Button btnRemoveAds;
  public final RoundedImageView icon;
  public final ConstraintLayout container;
  public final AppCompatTextView subtitleTextView;
  public final AppCompatTextView titleTextView;

  /**
   * The argument order must match the field meanings: root, background, button, icon, container,
   * subtitle, title.
   */
  public MainHeaderBinding(ConstraintLayout root, CircleImageView background, Button btnRemoveAds,
      RoundedImageView icon, ConstraintLayout container, AppCompatTextView subtitleTextView,
      AppCompatTextView titleTextView) {
    this.root = root;
    this.background = background;
    this.btnRemoveAds = btnRemoveAds;
    this.icon = icon;
    this.container = container;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }
}
