/*
 * Walks a view tree and applies one color to every ImageView and AppCompatTextView under it;
 * groups are only descended into, and other leaf views are left as they are.
 */
package theme

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

object ViewTinter {

    fun applyTintRecursively(
        @ColorInt color: Int,
        view: View,
    ) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyTintRecursively(color, view.getChildAt(i))
            }
        } else if (view is ImageView) {
            view.setColorFilter(color)
        } else if (view is AppCompatTextView) {
            view.setTextColor(color)
            view.compoundDrawables.forEach { drawable ->
                drawable?.mutate()
                drawable?.setTint(color)
            }
        }
    }
}
