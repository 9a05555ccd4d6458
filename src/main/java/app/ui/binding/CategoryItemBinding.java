/*
 * Holds one category row's views as final fields, set once from the five constructor arguments
 * without lookups.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnenix.android.common.views.image.CircleImageView;

/**
 * Views of one recycler_view_category_item row: the circle background, the category icon, the
 * selection switch and the title.
 */
public final class CategoryItemBinding {
    public final ConstraintLayout root;
    /**
     * background is an image button, while the category picture sits in the separate content view.
     */
    public final AppCompatImageButton background;
    public final CircleImageView content;
    /**
     * No listener is attached to the switch or the button here; the binding only exposes them.
     */
    public final SwitchMaterial switchButton;
    public final AppCompatTextView titleTextView;

    public CategoryItemBinding(ConstraintLayout root, AppCompatImageButton background, CircleImageView content,
                               SwitchMaterial switchButton, AppCompatTextView titleTextView) {
        this.root = root;
        this.background = background;
        this.content = content;
        this.switchButton = switchButton;
        this.titleTextView = titleTextView;
    }
}
