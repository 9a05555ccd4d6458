/*
 * Keeps the custom toolbar's views in final fields, each taken ready-made through the constructor
 * and stored as given.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of toolbar_custom, whose root is the Toolbar.
 */
public final class ToolbarCustomBinding {
  public final ConstraintLayout searchContainer;
  public final ConstraintLayout titleContainer;
  public final AppCompatTextView titleTextView;
  /**
   * The toolbar is the layout's root view. It is exposed here under this name, because no field is
   * named root.
   */
  public final Toolbar toolbar;
  public final AppCompatButton toolbarButton;

  /**
   * The two ConstraintLayout arguments come first, search before title, and can be swapped without
   * a compile error.
   */
  public ToolbarCustomBinding(ConstraintLayout searchContainer, ConstraintLayout titleContainer,
      AppCompatTextView titleTextView, Toolbar toolbar, AppCompatButton toolbarButton) {
    this.searchContainer = searchContainer;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
  }
}
