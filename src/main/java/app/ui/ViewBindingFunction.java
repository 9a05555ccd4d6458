/*
 * Kotlin function covering two callbacks chosen by mode: mode 0 sets a received bitmap on a card
 * holder's rounded image, and any other mode keeps only the list items found in the target
 * collection.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.melnenix.android.common.views.image.RoundedImageView;

import java.util.Collection;
import java.util.List;

public final class ViewBindingFunction implements Function1 {

    public final int mode;
    public final Object target;

    public ViewBindingFunction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        // The mode selects which callback this instance stands for.
        switch (this.mode) {
            // Target must be a CardViewHolder, otherwise the cast fails.
            case 0: {
                final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                Bitmap bitmap = (Bitmap) o;
                ((RoundedImageView) ((CardRepresentationsAdapter.CardViewHolder) holder).binding.image).setImageBitmap(bitmap);
                return Unit.INSTANCE;
            }
            default: {
                Collection target = (Collection) this.target;
                // Returns whether the list changed: [a, b, c] checked against {b} becomes [b] and
                // yields true.
                return ((List) o).retainAll(target);
            }
        }
    }
}
