/*
 * Lists an item row for each presentation item, followed by one trailing row that starts pairing.
 * The last position is a CommonViewHolder footer, and every earlier position is a CardViewHolder
 * built from card_transmission_item. Binding a barcode item shows the image and posts work to it,
 * while other items hide the image and use a larger title.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.scanner.PresentationItem
import app.scanner.PresentationType
import app.ui.binding.TeldaRelItemBinding
import viewholder.CommonViewHolder
import views.ViewLookup
import com.applovin.impl.tb_2
import com.melnenix.android.R
import com.melnenix.android.common.views.image.RoundedImageView

class CardRepresentationsAdapter(
    private val context: Context,
    private val items: List<PresentationItem>,
    @JvmField val listener: CardFeedFragment.OpenPairAction
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type returned for every position except the last.
     */
    private val itemType = 1
    override fun getItemCount(): Int {
        // The extra slot is the footer. An empty list still yields one row, the add row.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 items the count is 4, so position 3 is the footer and positions 0 to
        // 2 are item rows.
        if (position == itemCount - 1) {
            return CommonViewHolder.ViewHolderType.Type1.value
        }
        return itemType
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            // Item rows occupy positions below items.size, so indexing here stays within the list.
            val data = items[position]
            fun setData(data: PresentationItem) {
                holder.binding.title.text = data.content
                if (data.type == PresentationType.BARCODE) {
                    // Barcode items get a 20dp title because the image takes the remaining space.
                    holder.binding.title.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20F
                    )
                    holder.binding.image.visibility = View.VISIBLE
                    // post defers this work to the view's message queue instead of running it
                    // during bind.
                    holder.binding.image.post(tb_2(2, holder, data))
                } else {
                    holder.binding.image.visibility = View.GONE
                    holder.binding.title.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        40F
                    )
                }
            }
            setData(data)
            // A new listener is created on each bind, so it always refers to the item currently
            // bound.
            holder.itemView.setOnClickListener(AdapterClickListener(this, data))
        } else if (holder is CommonViewHolder) {
            // The !! throws if the footer layout lacks this view, as it does for image_button
            // below.
            holder.itemView.findViewById<AppCompatTextView>(R.id.title_text_view)!!
                .text = context.getString(R.string.card_representations_add)
            holder.itemView.setOnClickListener { listener.launchPairing() }
            holder.itemView.findViewById<AppCompatImageButton>(R.id.image_button)!!
                .setOnClickListener { listener.launchPairing() }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == CommonViewHolder.ViewHolderType.Type1.value) {
            return CommonViewHolder.Factory.create(
                CommonViewHolder.ViewHolderType.Type1,
                LayoutInflater.from(parent.context)
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_transmission_item, parent, false)
        // Tracks which lookup failed: it stays image unless the image was found, in which case it
        // becomes title.
        var missingId = R.id.image
        val image = ViewLookup.findChildViewById(R.id.image, view) as RoundedImageView?
        if (image != null) {
            val root = view as ConstraintLayout
            val title = ViewLookup.findChildViewById(R.id.title, view) as TextView?
            if (title != null) {
                return CardViewHolder(
                    TeldaRelItemBinding(root, image, title)
                )
            }
            missingId = R.id.title
        }
        // Reached only when a required child is missing, and the message names that child.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    class CardViewHolder(
        @JvmField val binding: TeldaRelItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
