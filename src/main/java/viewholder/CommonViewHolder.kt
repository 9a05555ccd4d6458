/*
 * Holds one RecyclerView row view. Factory picks a layout by ViewHolderType, inflates
 * CommonViewBinding and wraps its root in a new holder.
 */
package viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.CommonViewBinding

class CommonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    enum class ViewHolderType(val value: Int) {
        Type1(200)
    }


    object Factory {

        /**
         * The binding is inflated without a parent. The cast throws ClassCastException if the root
         * view is not a ConstraintLayout.
         */
        fun create(
            commonViewHolderType: ViewHolderType,
            inflater: LayoutInflater
        ): CommonViewHolder =
            when (commonViewHolderType) {
                ViewHolderType.Type1 -> {
                    val binding = CommonViewBinding.inflate(inflater)
                    CommonViewHolder(
                        binding.rootView as ConstraintLayout
                    )
                }
                else -> {
                    val binding = CommonViewBinding.inflate(inflater)
                    CommonViewHolder(
                        binding.rootView as ConstraintLayout
                    )
                }
            }
    }

}
