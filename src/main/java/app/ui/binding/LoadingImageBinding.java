/*
 * Keeps only the loading image view; the root layout argument is accepted but not stored.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.loader.LoadingImageView;

public final class LoadingImageBinding {
  public final LoadingImageView loadingImage;

  public LoadingImageBinding(ConstraintLayout rootView, LoadingImageView loadingPanel) {
    this.loadingImage = loadingPanel;
  }
}
