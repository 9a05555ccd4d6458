/*
 * Inflates the common row layout, verifies that its image button and title are present, and wraps
 * only the root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.melnenix.android.R;

import views.ViewLookup;

/**
 * Binding of common_viewholder_type1: a row with an image button and a title.
 */
public final class CommonViewBinding {
  public final View rootView;

  public CommonViewBinding(View rootView) {
    this.rootView = rootView;
  }

  /**
   * Inflated without a parent, so the caller attaches the view; id follows the view being checked,
   * so the error names the first one missing, the image button before the title.
   */
  public static CommonViewBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.common_viewholder_type1, null, false);
    int id = R.id.image_button;
    if (ViewLookup.findChildViewById(R.id.image_button, view) != null) {
      id = R.id.title_text_view;
      if (ViewLookup.findChildViewById(R.id.title_text_view, view) != null) {
        return new CommonViewBinding(view);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
